/*
 * Lazily created holder for the Retrofit API above: getInstance uses double-checked locking on a
 * volatile field so one instance is published across threads, and getAPI tells the base executor
 * which interface requestAPI implements.
 */
package com.drametor.gamesdk.channel.jygame.net;

import com.drametor.gamesdk.common.net.AbsRequestExecutor;

public class JYGameRequestExecutor extends AbsRequestExecutor<JYGameRequestAPI> {
    private static volatile JYGameRequestExecutor INSTANCE;
    public static JYGameRequestExecutor getInstance(){
        if(INSTANCE==null){
            synchronized (JYGameRequestExecutor.class){
                if(INSTANCE==null){
                    INSTANCE=new JYGameRequestExecutor();
                }
            }
        }
        return INSTANCE;
    }
    public static JYGameRequestAPI getRequestAPI() {
        return getInstance().requestAPI;
    }
    public JYGameRequestExecutor(){}

    @Override
    public Class<JYGameRequestAPI> getAPI() {
        return JYGameRequestAPI.class;
    }
}
