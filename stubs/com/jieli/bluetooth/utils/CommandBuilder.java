// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CommandBuilder {

    /**
     * 自定义命令（id 0xFF，需要回复）
     */
    public static CommandBase buildCustomCmd(byte[] data) {
        return new CustomCmd(0x02, new CustomParam(data));
    }
}
