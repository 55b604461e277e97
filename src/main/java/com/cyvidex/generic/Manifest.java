package com.cyvidex.generic;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.cyvidex.lzeyecare.permission.MAPS_RECEIVE";
    }
}
