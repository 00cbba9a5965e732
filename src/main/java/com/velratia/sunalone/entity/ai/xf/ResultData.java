/*
 * A plain holder with private fields and no accessors, so only reflection reaches its values.
 */
package com.velratia.sunalone.entity.ai.xf;

/**
 * The data part of a dictation reply: its status and the dictation result.
 */
public class ResultData {
    private int status;
    private IatResultBean result;
}
