/*
 * Holds the check-in time, check-out time and total training time of one session, plus its timed
 * segments, and flattens them into rows of three strings for a table of SignUpActionResultVO
 * entries.
 */
package com.pelnoren.student.business.traincar.bean;

import com.pelnoren.student.business.common.model.SignUpActionResultVO;
import com.lib.base.utils.CheckUtils;

import java.util.ArrayList;

public class TrainDetailBean {
    public String checkInTime; //签到时间
    public String checkOutTime; // 签退时间
    public String trainTime; //实际练车总时长
    public ArrayList<TrainActionBean> trainActionList; //学员实际练车单项具体时间

    /**
     * Rows come out in a fixed order: a header, the actual times, and then, only when CheckUtils
     * accepts trainActionList, a second header and one row per segment. For example, two segments
     * give six rows and an empty list gives two. SignUpActionResultVO.reset() runs before any
     * newInstance call of this build. Null times are passed through unchanged.
     */
    public ArrayList<SignUpActionResultVO> toSignUpActionResultVO() {
        ArrayList<SignUpActionResultVO> data = new ArrayList<>();
        // 固定标题行
        SignUpActionResultVO.reset();
        data.add(SignUpActionResultVO.newInstance("签到时间", "签退时间", "实际练车时长"));
        // 获取实际签到签退时间
        data.add(SignUpActionResultVO.newInstance(checkInTime, checkOutTime, trainTime));
        // 实际练车内容
        if (CheckUtils.isAvailable(trainActionList)) {
            data.add(SignUpActionResultVO.newInstance("开始时间", "结束时间", "单次时长"));
            for (TrainActionBean trainActionBean : trainActionList) {
                data.add(SignUpActionResultVO.newInstance(trainActionBean.startTime,
                        trainActionBean.endTime, trainActionBean.totalTime));
            }
        }
        return data;
    }
}
