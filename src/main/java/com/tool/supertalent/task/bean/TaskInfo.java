/*
 * Describes the task list shown on the task screen: an enable flag, a cash total, and two task
 * lists, one of nested TaskItem entries and one of CommonTask. Gson fills the public fields by
 * name in mock(). TaskPresent reads is_enable and total_cash to write the ad cache.
 */
package com.tool.supertalent.task.bean;

import com.earn.matrix_callervideo.a_2;
import com.google.gson.Gson;
import com.tool.supertalent.home.model.CommonTask;

import java.util.List;

public class TaskInfo {
    public boolean is_enable;
    public int total_cash;
    public List<TaskItem> question_task_list;
    public List<CommonTask> tasks;

    /**
     * Gson maps each JSON key onto the field of the same name. Keys missing from the JSON leave
     * ints at 0, booleans false and lists null.
     */
    public static TaskInfo mock() {
        String taskJson = a_2.a("");
        return new Gson().fromJson(taskJson, TaskInfo.class);
    }

    @Override
    public String toString() {
        return a_2.a("") + is_enable +
                a_2.a("") + total_cash +
                a_2.a("") + question_task_list +
                a_2.a("") + tasks +
                "";
    }

    public static class TaskItem {
        public String task_id;
        public String title;
        public int cash;
        public int status;
        public int progress;
        public int total;

        @Override
        public String toString() {
            return a_2.a("") + task_id +
                    "" + a_2.a("") + title +
                    "" + a_2.a("") + cash +
                    a_2.a("") + status +
                    a_2.a("") + progress +
                    a_2.a("") + total +
                    "";
        }
    }
}
