package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<签到返回参数>
 */

public class DailyAttendanceResponse extends CommonResponse {
}
