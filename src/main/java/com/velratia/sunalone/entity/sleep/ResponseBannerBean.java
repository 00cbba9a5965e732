package com.velratia.sunalone.entity.sleep;

import java.util.List;

import unnamed.ApiResult;

/**
 * The banner endpoint's answer: the envelope with the slides as its data.
 */
public class ResponseBannerBean extends ApiResult<List<SleepBannerBean>> {
}
