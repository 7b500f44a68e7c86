// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

/**
 * 自定义命令（id 0xFF）
 */
public class CustomCmd extends CommandBase {
    public static final int ID = 0xFF;

    private CustomParam param;

    public CustomCmd(int type, CustomParam param) {
        super(ID, type);
        this.param = param;
    }

    public CustomParam getParam() {
        return param;
    }

    public void setParam(CustomParam param) {
        this.param = param;
    }
}
