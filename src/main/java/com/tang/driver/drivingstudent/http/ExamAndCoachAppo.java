/*
 * Read-only holder pairing two JSON responses, an exam object and a coach appointment list, so
 * they travel as one value; the no-argument constructor leaves both null.
 */
package com.tang.driver.drivingstudent.http;

import org.json.JSONObject;

public class ExamAndCoachAppo{
    private JSONObject examObject;
    private JSONObject coachAppointmentList;

    public ExamAndCoachAppo(){}
    public ExamAndCoachAppo(JSONObject examObject, JSONObject coachAppointmentList) {
        this.examObject = examObject;
        this.coachAppointmentList = coachAppointmentList;
    }

    public JSONObject getExamObject() {
        return examObject;
    }

    public JSONObject getCoachAppointmentList() {
        return coachAppointmentList;
    }
}
