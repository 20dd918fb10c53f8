/*
 * Keeps one instance per application context. It holds a map from logic interface to
 * implementation (only ISettingLogic here) and a list of registered handlers, and sendMessage fans
 * each message out to every handler. Logics call sendMessage from worker threads, so the
 * copy-on-write list can be iterated while activities add or remove handlers.
 */
package com.solrifen.cslgdx.logic.logic;

import android.content.Context;
import android.os.Handler;

import com.solrifen.cslgdx.logic.logic.itf.ISettingLogic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 创建各逻辑的实现，并把逻辑发出的消息交给打开的界面
 */
public class LogicBuilder {

    private static LogicBuilder instance;
    private final Context context;
    private final Map<Class<?>, Object> logics = new HashMap<Class<?>, Object>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    private LogicBuilder(Context context) {
        this.context = context;
        logics.put(ISettingLogic.class, new SettingLogic(context, this));
    }

    public static synchronized LogicBuilder getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity with the application context. A different context builds a fresh
        // instance, and the handlers registered on the old one are lost.
        if (instance == null || instance.context != application) {
            instance = new LogicBuilder(application);
        }
        return instance;
    }

    public Object getLogicByInterface(Class<?> itf) {
        return logics.get(itf);
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    void sendMessage(int what, Object obj) {
        for (Handler handler : handlers) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
