package com.yj.ecard.publics.http.model.request;

/**
 *Description: TODO<启动页详情>
 *
 */

public class WelcomeRequest {



}
