/*
 * Describes a task split into four numbered steps, each with a description, a done flag, a points
 * value and a time value. Each property is a separate field per step rather than an array. Code
 * that walks the steps therefore calls the four getters of each kind in turn, such as
 * getTask_step_points_1 to getTask_step_points_4. The ints start at 0 and the descriptions at
 * null, and no setter checks its input.
 */
package com.belsavio.zuan.response;

public class AppTaskStepModel extends BelsavioResponseBase {
    /**
     * Steps run 1 to 4 by name suffix, with no count field, so nothing here marks a step as unused
     * except its own values, such as a null description.
     */
    private String task_step_des_1; // 第一步任务描述
    private String task_step_des_2; // 第二步
    private String task_step_des_3; // 第三步
    private String task_step_des_4; // 第四步
    /**
     * The done fields are plain ints, not booleans. This class gives no meaning to any value and
     * returns whatever code was stored, 0 by default.
     */
    private int task_step_done_1; // 是否完成
    private int task_step_done_2;
    private int task_step_done_3;
    private int task_step_done_4;
    /**
     * The class keeps no total and does no arithmetic, so the caller sums the steps; for example,
     * points of 10, 20, 0 and 5 add to 35.
     */
    private int task_step_points_1; // 单步应得积分
    private int task_step_points_2;
    private int task_step_points_3;
    private int task_step_points_4;
    /**
     * The time fields fix no unit, so any conversion to a duration belongs to the caller.
     */
    private int task_step_time_1; // 单步完成时间
    private int task_step_time_2;
    private int task_step_time_3;
    private int task_step_time_4;

    public AppTaskStepModel() {

    }

    public String getTask_step_des_1() {
        return task_step_des_1;
    }

    public String getTask_step_des_2() {
        return task_step_des_2;
    }

    public String getTask_step_des_3() {
        return task_step_des_3;
    }

    public String getTask_step_des_4() {
        return task_step_des_4;
    }

    public int getTask_step_done_1() {
        return task_step_done_1;
    }

    public int getTask_step_done_2() {
        return task_step_done_2;
    }

    public int getTask_step_done_3() {
        return task_step_done_3;
    }

    public int getTask_step_done_4() {
        return task_step_done_4;
    }

    public int getTask_step_points_1() {
        return task_step_points_1;
    }

    public int getTask_step_points_2() {
        return task_step_points_2;
    }

    public int getTask_step_points_3() {
        return task_step_points_3;
    }

    public int getTask_step_points_4() {
        return task_step_points_4;
    }

    public int getTask_step_time_1() {
        return task_step_time_1;
    }

    public int getTask_step_time_2() {
        return task_step_time_2;
    }

    public int getTask_step_time_3() {
        return task_step_time_3;
    }

    public int getTask_step_time_4() {
        return task_step_time_4;
    }

    /**
     * Setting one step's field leaves every other step as it was, so filling a whole step means
     * calling its description, done, points and time setters.
     */
    public void setTask_step_des_1(String task_step_des_1) {
        this.task_step_des_1 = task_step_des_1;
    }

    public void setTask_step_des_2(String task_step_des_2) {
        this.task_step_des_2 = task_step_des_2;
    }

    public void setTask_step_des_3(String task_step_des_3) {
        this.task_step_des_3 = task_step_des_3;
    }

    public void setTask_step_des_4(String task_step_des_4) {
        this.task_step_des_4 = task_step_des_4;
    }

    public void setTask_step_done_1(int task_step_done_1) {
        this.task_step_done_1 = task_step_done_1;
    }

    public void setTask_step_done_2(int task_step_done_2) {
        this.task_step_done_2 = task_step_done_2;
    }

    public void setTask_step_done_3(int task_step_done_3) {
        this.task_step_done_3 = task_step_done_3;
    }

    public void setTask_step_done_4(int task_step_done_4) {
        this.task_step_done_4 = task_step_done_4;
    }

    public void setTask_step_points_1(int task_step_points_1) {
        this.task_step_points_1 = task_step_points_1;
    }

    public void setTask_step_points_2(int task_step_points_2) {
        this.task_step_points_2 = task_step_points_2;
    }

    public void setTask_step_points_3(int task_step_points_3) {
        this.task_step_points_3 = task_step_points_3;
    }

    public void setTask_step_points_4(int task_step_points_4) {
        this.task_step_points_4 = task_step_points_4;
    }

    public void setTask_step_time_1(int task_step_time_1) {
        this.task_step_time_1 = task_step_time_1;
    }

    public void setTask_step_time_2(int task_step_time_2) {
        this.task_step_time_2 = task_step_time_2;
    }

    public void setTask_step_time_3(int task_step_time_3) {
        this.task_step_time_3 = task_step_time_3;
    }

    public void setTask_step_time_4(int task_step_time_4) {
        this.task_step_time_4 = task_step_time_4;
    }
}
