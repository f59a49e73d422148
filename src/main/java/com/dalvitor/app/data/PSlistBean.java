package com.dalvitor.app.data;

import java.util.List;

/**
 * The course server's reply to APi.getPS_List: one slice of its courses.
 */
public class PSlistBean {

    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class CourseListBean {

        private int courseid;
        private String coursename;

        public int getCourseid() {
            return courseid;
        }

        public String getCoursename() {
            return coursename;
        }
    }
}
