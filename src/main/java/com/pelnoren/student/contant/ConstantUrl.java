/*
 * Pairs remote base URLs with local relative folder names for coach heads, school logos, banners,
 * and exam pictures and videos. It also holds the download URL of a zip of offline exam media and
 * a placeholder messaging app id.
 */
package com.pelnoren.student.contant;

public class ConstantUrl {

    public static final String COACH_HEAD_ONLINE_PATH = "http://www.school-portal.example/home";
    /**
     * Each local *_PATH ends in a slash, so a file name can be appended directly; its
     * *_ONLINE_PATH partner is the remote source.
     */
    public static final String COACH_HEAD_PATH = "coach_head/";
    public static final String SCHOOL_LOGO_ONLINE_PATH = "http://www.school-portal.example/home";
    public static final String SCHOOL_LOGO_PATH = "school_logo/";
    public static final String BANNER_IMAGE_ONLINE_PATH = "http://www.school-portal.example/home/upload/enterprice/img/";
    public static final String BANNER_IMAGE_PATH = "banner_picture/";

    // 考试用图片和视频资源
    public static final String EXAM_IMAGE_AND_VEDIO_OFFLINE_RES_URL = "http://www.school-portal.example/static/resource_new.zip";
    public static final String EXAM_IMAGE_AND_VEDIO_OFFLINE_ZIP_PATH = "exam_picture_and_vedio/";
    public static final String EXAM_PIC_ONLINE_PATH = "http://www.school-portal.example/static/resource/exam_picture/";
    public static final String EXAM_PIC_PATH = "exam_picture/";
    public static final String EXAM_VIDEO_ONLINE_PATH = "http://www.school-portal.example/static/mp4/";
    public static final String EXAM_VIDEO_PATH = "exam_video/";
    //微信ID
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
}
