/*
 * Holds six income amounts as ints, one per source, each defaulting to 0 and read and written
 * through its own accessor pair.
 */
package com.belsavio.zuan.response;

public class IncomeClassModel extends BelsavioResponseBase {
    /**
     * A combined total is left to the caller; for example, 100 + 30 + 0 + 20 + 5 + 10 gives 165.
     * Adding very large values can overflow int.
     */
    private int income_fast_zuan; // 快速任务/快赚任务
    private int income_gua; // 刮刮卡
    private int income_invite; // 邀请好友赠送
    private int income_jifen_zuan; // 积分赚任务
    private int income_luckypan; // 幸运大转盘
    private int income_share; // 分享

    public IncomeClassModel() {

    }

    public int getIncomeGua() {
        return income_gua;
    }

    public int getIncomeInvite() {
        return income_invite;
    }

    /**
     * Two accessor names differ from their fields: the IncomeKuaiZuan pair reads and writes
     * income_fast_zuan, and the IncomeQudaoZuan pair reads and writes income_jifen_zuan. Search by
     * accessor rather than by field name.
     */
    public int getIncomeKuaiZuan() {
        return income_fast_zuan;
    }

    public int getIncomeLuckypan() {
        return income_luckypan;
    }

    public int getIncomeQudaoZuan() {
        return income_jifen_zuan;
    }

    public int getIncomeShare() {
        return income_share;
    }

    public void setIncomeGua(int income_gua) {
        this.income_gua = income_gua;
    }

    public void setIncomeInvite(int income_invite) {
        this.income_invite = income_invite;
    }

    public void setIncomeKuaiZuan(int income_kuai_zuan) {
        this.income_fast_zuan = income_kuai_zuan;
    }

    public void setIncomeLuckypan(int income_luckypan) {
        this.income_luckypan = income_luckypan;
    }

    public void setIncomeQudaoZuan(int income_qudao_zuan) {
        this.income_jifen_zuan = income_qudao_zuan;
    }

    public void setIncomeShare(int income_share) {
        this.income_share = income_share;
    }
}
