/*
 * Translates a server return code, given as a string, into the Chinese message shown to the user.
 * The single static method starts from a generic data-error message and overwrites it when the
 * code matches one of the listed cases. Any non-null code therefore yields a non-null message.
 */
package com.pelnoren.lib.constants;

/**
 * 服务器返回的常量错误代码
 */

public class ConstantStatusCode {

    /**
     * The input must be non-null, because a switch on a String calls hashCode on it and null
     * throws NullPointerException. Matching compares exact text, so "0" matches but "00" or " 0"
     * fall through to the fallback. Example: "102" yields the wrong-password message, while "239"
     * yields the generic data-error text because no case lists it.
     */
    public static String getReturnCodeConst(String returnCode) {

        // This is the fallback for any code without a case. The default branch leaves it
        // untouched.
        String message = "数据错误";

        // The cases group by range. 0 and the negatives report whether the call succeeded. The 1xx
        // codes cover login, password and verification code. The 2xx codes cover business rules
        // such as bookings, coaches and prospects. The five-digit codes cover the access token and
        // server load.
        switch (returnCode) {
            case "0":
                message = "调用成功";
                break;
            case "-1":
                message = "调用失败";
                break;
            case "-2":
                message = "参数错误";
                break;
            case "101":
                message = "用户名不存在，请校正手机号码";
                break;
            case "102":
                message = "密码错误";
                break;
            case "103":
                message = "验证码错误";
                break;
            case "104":
                message = "验证码超时";
                break;
            case "201":
                message = "学时不足";
                break;
            case "202":
                message = "学员已签退";
                break;
            case "203":
                message = "学员已在练车";
                break;
            case "204":
                message = "教练常用车辆已满";
                break;
            case "205":
                message = "车辆已被其他教练使用";
                break;
            case "206":
                message = "教练分组不存在";
                break;
            case "207":
                message = "预约次数已满";
                break;
            case "208":
                message = "潜在客户已被抢单";
                break;
            case "209":
                message = "学员数据不存在";
                break;
            case "210":
                message = "客户未安装APP，请电话或短信联系";
                break;
            case "211":
                message = "潜在客户不存在";
                break;
            case "212":
                message = "该手机号码已注册，请直接登录";
                break;
            case "213":
                message = "数据已经存在";
                break;
            case "214":
                message = "内容经过规则过滤后为空，不符合业务逻辑";
                break;
            case "215":
                message = "分班已有人预约，不能编辑分班";
                break;
            case "216":
                message = "无法执行删除操作";
                break;
            case "217":
                message = "数据已删除";
                break;
            case "218":
                message = "内容格式不合法";
                break;
            case "219":
                message = "文本内容长度不符合格式";
                break;
            case "220":
                message = "数据非法";
                break;
            case "221":
                message = "数据不存在";
                break;
            case "222":
                message = "请求方式错误";
                break;
            case "223":
                message = "数据不一致";
                break;
            case "224":
                message = "系统关闭";
                break;
            case "225":
                message = "账号错误";
                break;
            case "226":
                message = "用户没有访问接口权限";
                break;
            case "227":
                message = "用户未安装app";
                break;
            case "228":
                message = "潜在客户已被抢单";
                break;
            case "229":
                message = "重复操作";
                break;
            case "230":
                message = "学员未分配分班";
                break;
            case "231":
                message = "该日期不能预约练车";
                break;
            case "232":
                message = "没有权限";
                break;
            case "233":
                message = "驾校PC浏览关闭";
                break;
            case "234":
                message = "用户PC浏览关闭";
                break;
            case "235":
                message = "驾校业务关闭";
                break;
            case "236":
                message = "本人已预约";
                break;
            case "237":
                message = "指定时间点不可预约";
                break;
            case "238":
                message = "本时间已达到预约上限，仍要继续预约，请不要勾选在预约上限内";
                break;
            // The list jumps from 238 to 240, so 239 gets the fallback message.
            case "240":
                message = "预约失败,该教练已停止预约";
                break;
            case "241":
                message = "该时间点已过，请选择正确的时间";
                break;
            case "10001":
                message = "Access_token不合法的凭证";
                break;
            case "10010":
                message = "服务器繁忙";
                break;

            // An unknown code keeps the message assigned before the switch.
            default:
                break;
        }

        return message;

    }
}
