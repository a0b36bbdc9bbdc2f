/*
 * Converts a Serializable object to Base64 text through Java object serialization, and turns such
 * text back into an object. Writing goes object, then in-memory bytes, then Base64; reading runs
 * the same steps in reverse. Failures are only logged: serializing yields "" and deserializing
 * yields null.
 */
package com.drametor.gamesdk.common.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化工具类
 */
public class SerializationUtil {

    /**
     * 序列化成字符串
     */
    public static String getSerializationString(Object mObject){
        String serStr = "";

        // A null argument also fails this check, so it is logged and yields the empty string.
        if(mObject instanceof Serializable){
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(mObject);
                // Base64.DEFAULT output may contain line breaks; the DEFAULT decoder below accepts
                // them.
                String serStr_temp=new String(Base64.encode(byteArrayOutputStream.toByteArray(),Base64.DEFAULT));
                serStr = serStr_temp;
                objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            LogUtil.e("the object must implement Serializble");
        }

        return  serStr;
    }

    /**
     * 反序列化
     */
    public static Object getDeserializationObject(String mString){
        Object mObject = null;
        try {
            // Null or empty input skips decoding and returns null.
            if(mString != null && !mString.equals("")){
                byte[] mbyteArray=Base64.decode(mString.getBytes(),Base64.DEFAULT);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mbyteArray);

                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // The caller must cast the result, and the stored object's class must be loadable
                // here.
                mObject=objectInputStream.readObject();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mObject;
    }
}
