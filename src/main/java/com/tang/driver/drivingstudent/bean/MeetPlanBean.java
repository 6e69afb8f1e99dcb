package com.tang.driver.drivingstudent.bean;

import java.util.List;

/**
 * One day of a coach's timetable (trainer-schedule/schedule).
 */
public class MeetPlanBean {
    /**
     * "yyyy-MM-dd".
     */
    private String date;
    private List<ScheduleBean> schedule;

    public String getDate() {
        return date;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    /**
     * One slot. order: -1 and -2 not bookable, 0 free, above 0 booked.
     */
    public static class ScheduleBean {
        private String time;
        private int order;

        public String getTime() {
            return time;
        }

        public int getOrder() {
            return order;
        }
    }
}
