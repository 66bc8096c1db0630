/*
 * Carries the server's clock as text in dataResult, alongside the result fields that BaseRespond
 * adds.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

/**
 * 服务器当前时间, 格式 yyyy-MM-dd HH:mm:ss
 */
public class ServerCurrentTimeBean extends BaseRespond {

    public String dataResult;
}
