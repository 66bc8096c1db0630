/*
 * Names each kind of event sent in EventInfo.type; the constants carry no data, so any payload
 * rides in EventInfo.obj or arg1. Senders and receivers match on these constants, so renaming or
 * removing one touches both sides.
 */
package com.lib.custom.config;

public enum EventType {
    App_Version_Error, Back_Index, Booking_Coach_Continue_Book, Booking_Coach_Success_Back, Call_Sign_Interface,
    Check_Version, Coach_School_Class_Info, Comment_Complete_Enter_Main, DownLoad_App_Finish,
    EXAM_IMAGE_AND_VEDIO_UNZIP_SUCCESS, Finish_Scan_Wait_Activity, Hide_Exam_Explain, Login_Failure, Login_Success,
    Login_Success_By_Register, Logout, New_Server_Message, Open_Sign_Window, Refresh_Menu_Red_Point,
    Refresh_Red_Point, Refresh_message_count, Refresh_notice, SMS_Register, Scan_Get_Server_Time, Show_Exam_Explain,
    Start_Small_Car, Stop_Small_Car, Student_Logout_App, System_Close_APP, Topic_Body_Scroll_Bottom,
    Update_Token_Success, collectionEvent, loading_Booking_Coach_Day, loading_Booking_Coach_Month,
    loading_Booking_Coaches_Success
}
