package com.drametor.gamesdk.module.data_log;

import android.app.Activity;
import android.content.Context;

import com.drametor.gamesdk.common.base.BaseModule;
import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.ErrorDataBean;
import com.drametor.gamesdk.common.bean.LevelDataBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.collect.EventCollection;
import com.drametor.gamesdk.common.collect.EventStorage;
import com.drametor.gamesdk.common.config.LevelType;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.module.data_log.mvp.DataLogModel;
import com.drametor.mwsdk.base.ReportData;
import com.drametor.mwsdk.plugins.YYStatistics;

import java.util.HashMap;

public class DataLogModule extends BaseModule implements ReportData {

    private static volatile DataLogModule INSTANCE = null;

    private final DataLogModel mDataLogModel = new DataLogModel();

    public static DataLogModule getInstance() {
        if (INSTANCE == null) {     //若实例已存在就直接返回
            synchronized (DataLogModule.class) {
                if (INSTANCE == null) {     //获得类锁后再判断是否存在
                    INSTANCE = new DataLogModule();
                }
            }
        }
        return INSTANCE;
    }

    private void levelLogStorage(Context context, String roleId, String roleName, String areaId, String areaName, int level, String id) {
        LevelDataBean levelDataBean = new LevelDataBean(roleId, roleName, areaId, areaName, level);
        levelDataBean.setToken(SharePreferencesCache.getToken());
        levelDataBean.setTime(PhoneParameterUtils.getInstance().getUserLocalTime());

        EventCollection<LevelDataBean> collection = new EventCollection<>();
        collection.add(levelDataBean);

        EventStorage.saveEventToDisk(context, "YW_Level_LOG.log", collection);
    }

    public void deviceActivation(final CallBackListener callBackListener) {
        mDataLogModel.deviceActivation(new CallBackListener() {
            @Override
            public void onSuccess(Object data) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int subCode, String message) {
                if (callBackListener != null) {
                    callBackListener.onFailure(subCode, message);
                }
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        YYStatistics.getInstance().onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        YYStatistics.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        YYStatistics.getInstance().onResume(activity);
    }

    @Override
    public void report(final String url, HashMap<String, String> m) {
        m.put("cp_uid", MemoryCache.getInstance().getUid());
        mDataLogModel.loadReport(url, m, new CallBackListener<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                LogUtil.d("本SDK统计上报 " + url + "成功");
            }

            @Override
            public void onFailure(int code, int subCode, String message) {
                LogUtil.d("本SDK统计上报 " + url + "失败" + subCode + message);
            }
        });
    }

    public void reportCreateRole(final Context context, String roleId, String roleName, String areaId, String areaName, int level, final String areaNameId, final CallBackListener callBackListener) {
        //统计插件 创建角色上报
        YYStatistics.getInstance().creatingRole(roleName);
        //数据中心  创建角色上报
        levelLogStorage(context, roleId, roleName, areaId, areaName, level, areaNameId);
        mDataLogModel.createRoleLog(context, LevelType.CREATE_ROLE, new CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.d("创建角色上报成功");
                if (callBackListener != null) {
                    callBackListener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.e("创建角色上报失败");
                if (callBackListener != null) {
                    callBackListener.onFailure(code, message);
                }
            }
        });
    }

    public void reportErrorLog(Context context) {
        EventCollection<ErrorDataBean> errorCollection = EventStorage.readAndClearStore(context, "YW_EVENT_LOG.log");
        if (errorCollection.getList().size() > 0) {
            mDataLogModel.errorLog(errorCollection.getList(), new CallBackListener() {
                @Override
                public void onSuccess(Object data) {
                    LogUtil.e("错误日志上报成功");
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtil.e("错误日志上报失败");
                }
            });
        }
    }

    public void reportLevel(Context context, String roleId, String roleName, String areaId, String areaName, int level, String id) {
        //统计插件 等级上报
        YYStatistics.getInstance().levelLog(level);
        //数据中心  等级上报
        levelLogStorage(context, roleId, roleName, areaId, areaName, level, id);
    }

    public void reportLevelNow(Context context, final CallBackListener callBackListener) {
        mDataLogModel.levelLog(context, LevelType.LEVEL_LOG, new CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.d("等级上报成功: ");
                if (callBackListener != null) {
                    callBackListener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.e("等级上报失败: " + message);
                if (callBackListener != null) {
                    callBackListener.onFailure(code, message);
                }
            }
        });
    }

    public void reportQuit(String token, final CallBackListener callBackListener) {
        mDataLogModel.loadQuitLog(token, new CallBackListener() {
            @Override
            public void onSuccess(Object data) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, int subCode, String message) {
                if (callBackListener != null) {
                    callBackListener.onFailure(code, subCode, message);
                }
            }
        });
    }
}
