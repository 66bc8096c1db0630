/*
 * Binds AbsLoginRespond to Student, so generic login handling receives the logged-in student
 * through getBean.
 */
package com.pelnoren.student.business.common.model.respond;

import com.pelnoren.lib.model.respond.AbsLoginRespond;
import com.pelnoren.student.business.common.model.Student;

/**
 * 登录应答, 带回登录的学员
 */
public class LoginRespond extends AbsLoginRespond<Student> {

    private Student student;

    /**
     * Returns the private student field, which is null if the answer held no student.
     */
    @Override
    public Student getBean() {
        return student;
    }
}
