/*
 * Holds the result of claiming a reward as two cash amounts and a success flag. mock() builds one
 * from a JSON string through Gson, and TaskModel uses it in mock mode.
 */
package com.tool.supertalent.task.bean;

import com.earn.matrix_callervideo.a_2;
import com.google.gson.Gson;

public class GetRwardResBean {
    public int total_cash;
    public int reward_cash;
    public boolean is_ok;

    public static GetRwardResBean mock() {
        String json = a_2.a("");
        return new Gson().fromJson(json, GetRwardResBean.class);
    }

    @Override
    public String toString() {

        return a_2.a("") + total_cash +
                a_2.a("") + reward_cash +
                a_2.a("") + is_ok +
                "";
    }
}
