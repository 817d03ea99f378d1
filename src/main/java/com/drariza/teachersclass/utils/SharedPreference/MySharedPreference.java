package com.drariza.teachersclass.utils.SharedPreference;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Description：SharedPreference支持泛型读取，
 * 可保存基本类型和实现了serializable接口的对象
 */
public interface MySharedPreference {

    /**
     * 写入数据
     *
     * @param key：键值
     * @param object：value值
     *                Object：数据类型
     */
    <T> void put(String key, T object);

    /**
     * 获取数据
     *
     * @param key:键值
     * @param type:数据类型
     */
    <T> T get(String key, @DataType int type);

    /**
     * 写入集合
     *
     * @param key：键值
     * @param object：集合
     *                Object：数据类型
     */
    void putAll(String key, List<? extends Serializable> object);

    /**
     * 获取集合
     *
     * @param key
     */
    public <T extends Serializable> List<T> getAll(String key);

    /**
     * 移除信息
     *
     * @param key
     */
    void remove(String key);

    /**
     * 将Android所有的SharedPreference支持的数据类型进行了一个枚举，
     * 之所以这个写成一个枚举是因为向SharedPreference读取数据的时候使用Generic(泛型)，
     * 而使用Generic的时候必须声明类型，这里我们声明为一个Integer常量enum
     */
    @IntDef({INTEGER, LONG, FLOAT, BOOLEAN, STRING, STRING_SET})
    @Retention(RetentionPolicy.SOURCE)
    @interface DataType {
    }

    int INTEGER = 0x01;
    int LONG = 0x02;
    int FLOAT = 0x03;
    int BOOLEAN = 0x04;
    int STRING = 0x05;
    int STRING_SET = 0x06;

}
