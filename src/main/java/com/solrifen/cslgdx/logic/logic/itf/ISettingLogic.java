/*
 * Declares the three settings actions; each returns at once and answers later by message.
 */
package com.solrifen.cslgdx.logic.logic.itf;

/**
 * 设置界面的逻辑，结果以 FusionMessageType.SettingMsgType 消息返回
 */
public interface ISettingLogic {

    void getVersion(String version);

    void clearCache();

    void logout();
}
