package com.quamevo.libs.sdk;

import com.quamevo.libs.api.entities.ips.IpAdConf;

public final class SdkTypeSwitchMap {
    public static final int[] $SwitchMap$com$sant$libs$api$entities$ips$IpAdConf$Sdk$Type;

    // Maps IpAdConf.Sdk.Type ordinals to branch numbers of a switch over the splash type.
    static {
        IpAdConf.Sdk.Type.values();
        $SwitchMap$com$sant$libs$api$entities$ips$IpAdConf$Sdk$Type = new int[8];
        IpAdConf.Sdk.Type ttType = IpAdConf.Sdk.Type.SPL_TTT;
        $SwitchMap$com$sant$libs$api$entities$ips$IpAdConf$Sdk$Type[4] = 1;
        IpAdConf.Sdk.Type gdtType = IpAdConf.Sdk.Type.SPL_GDT;
        $SwitchMap$com$sant$libs$api$entities$ips$IpAdConf$Sdk$Type[5] = 2;
    }
}
