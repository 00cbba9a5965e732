/*
 * A plain holder with private fields and no accessors, so only reflection reaches its values.
 */
package com.velratia.sunalone.entity.ai.xf;

/**
 * One candidate of a dictated word slot: its text w and its score sc.
 */
public class IatCwBean {
    private String w;
    private int sc;
}
