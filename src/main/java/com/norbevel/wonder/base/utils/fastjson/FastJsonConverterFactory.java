package com.norbevel.wonder.base.utils.fastjson;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

/**
 * Retrofit converter for the API's JSON bodies: fastjson's own Retrofit 2 factory.
 */
public class FastJsonConverterFactory extends Retrofit2ConverterFactory {
    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }
}
