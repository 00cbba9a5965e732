package com.velratia.sunalone.entity.sleep;

import java.util.List;

import unnamed.ApiResult;

/**
 * The category endpoint's answer: the envelope with the tabs as its data.
 */
public class ResponseTabBean extends ApiResult<List<SleepTabItemBean>> {
}
