/*
 * Maps each name to a fixed int, held as public static final fields of a final class whose
 * constructor adds no state, since every field is static. Other code reads a value by naming its
 * field: R$string.app_name gives 2131427328, the lowest value here, and UMUpdateCheck holds the
 * highest, 2131427954. Fields are listed by name rather than by value, so related entries are
 * scattered through the list and have to be found by name, not by position.
 */
package com.belsavio.zuan;

/**
 * Each field is static final with a literal initializer, so Java treats it as a constant and
 * copies its value into any class that uses it when that class is compiled. Editing a number here
 * therefore changes nothing in code built earlier until that code is rebuilt too.
 */
public final class R$string {
    /**
     * Names starting with uppercase UM sort ahead of every lowercase name, which is why they open
     * the list. Their values run from 2131427941 (UMBreak_Network) to 2131427954 (UMUpdateCheck)
     * in an order unrelated to the names: UMUpdateTitle is 2131427942, while UMAppUpdate, first by
     * name, is 2131427949.
     */
    public static final int UMAppUpdate = 2131427949;
    public static final int UMBreak_Network = 2131427941;
    public static final int UMDialog_InstallAPK = 2131427953;
    public static final int UMGprsCondition = 2131427947;
    public static final int UMIgnore = 2131427951;
    public static final int UMNewVersion = 2131427943;
    public static final int UMNotNow = 2131427950;
    public static final int UMTargetSize = 2131427946;
    public static final int UMToast_IsUpdating = 2131427952;
    public static final int UMUpdateCheck = 2131427954;
    public static final int UMUpdateContent = 2131427944;
    public static final int UMUpdateNow = 2131427948;
    public static final int UMUpdateSize = 2131427945;
    public static final int UMUpdateTitle = 2131427942;
    /**
     * about itself is 2131427456, but the about_ entries below start lower, at 2131427428. The
     * label and value of each contact item take adjacent numbers: about_qq_lable 2131427428 and
     * about_qq_value 2131427429, then about_qqqun 2131427430/2131427431, then about_gzh
     * 2131427432/2131427433, followed by about_version 2131427434 and about_weixin 2131427435.
     */
    public static final int about = 2131427456;
    public static final int about_gzh_lable = 2131427432;
    public static final int about_gzh_value = 2131427433;
    public static final int about_hint = 2131427458;
    public static final int about_phone = 2131427436;
    public static final int about_qq_lable = 2131427428;
    public static final int about_qq_value = 2131427429;
    public static final int about_qqqun_lable = 2131427430;
    public static final int about_qqqun_value = 2131427431;
    public static final int about_version = 2131427434;
    public static final int about_weixin = 2131427435;
    public static final int account_tip = 2131427469;
    /**
     * action_settings (2131427332) sits among the lowest values, one above hello_world
     * (2131427331), which follows domob_PPID (2131427330), dianru_appkey (2131427329) and app_name
     * (2131427328).
     */
    public static final int action_settings = 2131427332;
    /**
     * The ad click messages take 2131427849 to 2131427852 in the order shown, and
     * ad_get_points_success sits one below them at 2131427848.
     */
    public static final int ad_click_time_too_many = 2131427849;
    public static final int ad_click_view_time_at_least_ad = 2131427851;
    public static final int ad_click_view_time_at_least_download = 2131427850;
    public static final int ad_click_view_too_often = 2131427852;
    public static final int ad_get_points_success = 2131427848;
    /**
     * By value the ad_intro entries follow reading order: ad_intro_title 2131427789, the three
     * meinv tips 2131427790 to 2131427792, the three qunimei tips up to 2131427795, pic titles 1
     * to 4 at 2131427796 to 2131427799, then ad_intro_btn 2131427800, the exchange power title
     * 2131427801, its tips 2131427802 to 2131427804 and its button 2131427805.
     */
    public static final int ad_intro_btn = 2131427800;
    public static final int ad_intro_exchange_power_btn = 2131427805;
    public static final int ad_intro_exchange_power_tip_1 = 2131427802;
    public static final int ad_intro_exchange_power_tip_2 = 2131427803;
    public static final int ad_intro_exchange_power_tip_3 = 2131427804;
    public static final int ad_intro_exchange_power_title = 2131427801;
    public static final int ad_intro_pic_title_1 = 2131427796;
    public static final int ad_intro_pic_title_2 = 2131427797;
    public static final int ad_intro_pic_title_3 = 2131427798;
    public static final int ad_intro_pic_title_4 = 2131427799;
    public static final int ad_intro_tip_meinv_1 = 2131427790;
    public static final int ad_intro_tip_meinv_2 = 2131427791;
    public static final int ad_intro_tip_meinv_3 = 2131427792;
    public static final int ad_intro_tip_qunimei_1 = 2131427793;
    public static final int ad_intro_tip_qunimei_2 = 2131427794;
    public static final int ad_intro_tip_qunimei_3 = 2131427795;
    public static final int ad_intro_title = 2131427789;
    /**
     * By value these run wps (2131427531), youmi, diancai, qumi, miidi, datouniao, domob, mopan,
     * beiduo (2131427539), a different sequence from the alphabetical one here, so any code that
     * picks an entry by offset from ad_type_wps gets the value order, not the listed order.
     */
    public static final int ad_type_beiduo = 2131427539;
    public static final int ad_type_datouniao = 2131427536;
    public static final int ad_type_diancai = 2131427533;
    public static final int ad_type_domob = 2131427537;
    public static final int ad_type_miidi = 2131427535;
    public static final int ad_type_mopan = 2131427538;
    public static final int ad_type_qumi = 2131427534;
    public static final int ad_type_wps = 2131427531;
    public static final int ad_type_youmi = 2131427532;
    /**
     * ad_view_not_enough is 2131427847; the qunimei pair is 2131427853 (go_on) and 2131427854
     * (slide_tip), and the meinv pair follows at 2131427855 and 2131427856.
     */
    public static final int ad_view_meinv_go_on = 2131427855;
    public static final int ad_view_meinv_slide_tip = 2131427856;
    public static final int ad_view_not_enough = 2131427847;
    public static final int ad_view_qunimei_go_on = 2131427853;
    public static final int ad_view_qunimei_slide_tip = 2131427854;
    /**
     * These two take adjacent values, 2131427830 for the label and 2131427831 for the verify
     * message.
     */
    public static final int add_qq_friend_label = 2131427830;
    public static final int add_qq_verify_message = 2131427831;
    public static final int again_exit = 2131427510;
    public static final int alipay_username = 2131427470;
    public static final int alipay_username_hint = 2131427474;
    /**
     * app_detail_btn_downloading (2131427740) is one below app_detail_btn_download (2131427741),
     * the reverse of their listed order; install 2131427742 and open 2131427743 follow, then
     * experience_finished 2131427744 and steps 1 to 4 at 2131427745 to 2131427748.
     */
    public static final int app_detail_btn_download = 2131427741;
    public static final int app_detail_btn_downloading = 2131427740;
    public static final int app_detail_btn_install = 2131427742;
    public static final int app_detail_btn_open = 2131427743;
    public static final int app_detail_experience_finished = 2131427744;
    public static final int app_detail_experienced_exit = 2131427751;
    /**
     * app_download_label (2131427749) sits by value between app_detail_step_4 and
     * app_detail_experienced_reward (2131427750), with experienced_exit at 2131427751.
     */
    public static final int app_detail_experienced_reward = 2131427750;
    public static final int app_detail_step_1 = 2131427745;
    public static final int app_detail_step_2 = 2131427746;
    public static final int app_detail_step_3 = 2131427747;
    public static final int app_detail_step_4 = 2131427748;
    public static final int app_download_label = 2131427749;
    /**
     * The exit and first-enter groups share one layout, msg, title, right button, left button:
     * first-enter takes 2131427344 to 2131427347 and exit 2131427348 to 2131427351, so each exit
     * part is its first-enter counterpart plus 4, e.g. app_exit_msg 2131427348 against
     * app_first_enter_msg 2131427344.
     */
    public static final int app_exit_leftbtn = 2131427351;
    public static final int app_exit_msg = 2131427348;
    public static final int app_exit_righttbtn = 2131427350;
    public static final int app_exit_title = 2131427349;
    public static final int app_first_enter_leftbtn = 2131427347;
    public static final int app_first_enter_msg = 2131427344;
    public static final int app_first_enter_righttbtn = 2131427346;
    public static final int app_first_enter_title = 2131427345;
    public static final int app_name = 2131427328;
    /**
     * These run from appdetail_title 2131427713 through liucheng_label 2131427714, liucheng_tip
     * 2131427715, pics_label 2131427716 and intro_label 2131427717 to download 2131427718.
     */
    public static final int appdetail_download = 2131427718;
    public static final int appdetail_intro_label = 2131427717;
    public static final int appdetail_liucheng_label = 2131427714;
    public static final int appdetail_liucheng_tip = 2131427715;
    public static final int appdetail_pics_label = 2131427716;
    public static final int appdetail_title = 2131427713;
    public static final int authing = 2131427481;
    public static final int cancel_login = 2131427465;
    /**
     * By value the common dialog goes title 2131427588, go_work 2131427589, cancel 2131427590, and
     * update_dialog_title (2131427591) and update_dialog_button (2131427592) come right after.
     */
    public static final int common_dialog_cancel = 2131427590;
    public static final int common_dialog_go_work = 2131427589;
    public static final int common_dialog_title = 2131427588;
    public static final int current_version = 2131427452;
    /**
     * daily_install_qqstore (2131427679) is one above daliy_meinv_tip (2131427678), the last of
     * the daliy_ run, although by name it sorts before all of them.
     */
    public static final int daily_install_qqstore = 2131427679;
    /**
     * The two buttons come first by value, go_work 2131427652 then finished 2131427653, then
     * daliy_title 2131427654. After that each task name takes an odd value and its _tip the next
     * one, in the order guagua, lucky, share, invite, invitecode, kuaitask, qudaotask,
     * complete_info, comment, kuai, qunimei, meinv; e.g. daliy_comment is 2131427671 and
     * daliy_comment_tip 2131427672.
     */
    public static final int daliy_btn_finished = 2131427653;
    public static final int daliy_btn_go_work = 2131427652;
    public static final int daliy_comment = 2131427671;
    public static final int daliy_comment_tip = 2131427672;
    public static final int daliy_complete_info = 2131427669;
    public static final int daliy_complete_info_tip = 2131427670;
    public static final int daliy_guagua = 2131427655;
    public static final int daliy_guagua_tip = 2131427656;
    public static final int daliy_invite = 2131427661;
    public static final int daliy_invite_tip = 2131427662;
    public static final int daliy_invitecode = 2131427663;
    public static final int daliy_invitecode_tip = 2131427664;
    public static final int daliy_kuai = 2131427673;
    public static final int daliy_kuai_tip = 2131427674;
    public static final int daliy_kuaitask = 2131427665;
    public static final int daliy_kuaitask_tip = 2131427666;
    public static final int daliy_lucky = 2131427657;
    public static final int daliy_lucky_tip = 2131427658;
    public static final int daliy_meinv = 2131427677;
    public static final int daliy_meinv_tip = 2131427678;
    public static final int daliy_qudaotask = 2131427667;
    public static final int daliy_qudaotask_tip = 2131427668;
    public static final int daliy_qunimei = 2131427675;
    public static final int daliy_qunimei_tip = 2131427676;
    public static final int daliy_share = 2131427659;
    public static final int daliy_share_tip = 2131427660;
    public static final int daliy_title = 2131427654;
    public static final int data_get_fail = 2131427462;
    public static final int dianru_appkey = 2131427329;
    public static final int domob_PPID = 2131427330;
    /**
     * Download states by value go start 2131427593, speed 2131427594, finished 2131427595, failed
     * 2131427596.
     */
    public static final int download_failed = 2131427596;
    public static final int download_finished = 2131427595;
    public static final int download_speed = 2131427594;
    public static final int download_start = 2131427593;
    /**
     * The three empty-state messages take 2131427597 (none), 2131427598 (loading) and 2131427599
     * (error), and their buttons follow in the same order three higher: empty_nont_button
     * 2131427600, empty_loading_button 2131427601, empty_error_button 2131427602.
     * loading_more_none continues the run at 2131427603.
     */
    public static final int empty_error_button = 2131427602;
    public static final int empty_error_message = 2131427599;
    public static final int empty_loading_button = 2131427601;
    public static final int empty_loading_message = 2131427598;
    public static final int empty_none_message = 2131427597;
    public static final int empty_nont_button = 2131427600;
    public static final int error_newwork = 2131427463;
    /**
     * exchange_tip (2131427363) opens a run to exchage_will_open (2131427381). Titles do not sit
     * in one place relative to their items: exchage_cash_title 2131427368 precedes exchage_cash
     * 2131427369, but exchage_flow 2131427370 and exchage_huafei 2131427371 come before
     * exchage_flow_title 2131427372 and exchage_huafei_title 2131427373.
     */
    public static final int exchage_cash = 2131427369;
    public static final int exchage_cash_title = 2131427368;
    public static final int exchage_flow = 2131427370;
    public static final int exchage_flow_title = 2131427372;
    public static final int exchage_huafei = 2131427371;
    public static final int exchage_huafei_title = 2131427373;
    public static final int exchage_mobile_power = 2131427375;
    public static final int exchage_other = 2131427377;
    public static final int exchage_phone = 2131427374;
    public static final int exchage_pos = 2131427376;
    public static final int exchage_recharge = 2131427380;
    public static final int exchage_recharge_flow = 2131427378;
    public static final int exchage_recharge_huafei = 2131427379;
    public static final int exchage_will_open = 2131427381;
    /**
     * The exchange dialog values run title 2131427859, leftbtn 2131427860, rightbtn 2131427861,
     * power_title 2131427862, message 2131427863, then spent_points_fail 2131427864,
     * exchange_loading 2131427865 and spent_points_success 2131427866; the two power not_null
     * messages sit just below at 2131427857 and 2131427858.
     */
    public static final int exchange_dialog_leftbtn = 2131427860;
    public static final int exchange_dialog_message = 2131427863;
    public static final int exchange_dialog_power_title = 2131427862;
    public static final int exchange_dialog_rightbtn = 2131427861;
    public static final int exchange_dialog_title = 2131427859;
    public static final int exchange_last_withdraw_record_message = 2131427824;
    public static final int exchange_loading = 2131427865;
    public static final int exchange_operate_label = 2131427366;
    public static final int exchange_power_address_not_null = 2131427857;
    public static final int exchange_power_phone_not_null = 2131427858;
    public static final int exchange_recharge_label = 2131427367;
    public static final int exchange_spent_points_fail = 2131427864;
    public static final int exchange_spent_points_success = 2131427866;
    public static final int exchange_tip = 2131427363;
    public static final int exchange_yue_label = 2131427364;
    public static final int exchange_yue_no_enough = 2131427365;
    /**
     * feedback (2131427445) and feedback_et_hint (2131427446) follow directly after my_modify_note
     * (2131427444).
     */
    public static final int feedback = 2131427445;
    public static final int feedback_et_hint = 2131427446;
    public static final int float_gg_content = 2131427529;
    public static final int fragment_task_meinv = 2131427752;
    public static final int fragment_task_qunimei = 2131427753;
    public static final int get_message_fail = 2131427822;
    public static final int get_points_label = 2131427823;
    public static final int guagua_again = 2131427576;
    public static final int guagua_chance_left = 2131427573;
    public static final int guagua_chance_right = 2131427574;
    public static final int guagua_copyright = 2131427572;
    public static final int guagua_data_fail = 2131427581;
    public static final int guagua_no_chance = 2131427577;
    public static final int guagua_not_enough_points = 2131427578;
    public static final int guagua_points = 2131427575;
    public static final int guagua_rule = 2131427583;
    public static final int guagua_rule_title = 2131427582;
    public static final int guagua_win_points = 2131427580;
    public static final int guagua_win_points_fail = 2131427579;
    /**
     * By value the H5 share entries run title 2131427818, msg_meinv 2131427819, rrz_tip
     * 2131427820, msg_qunimei 2131427821, so the two message entries are not adjacent.
     */
    public static final int h5_share_msg_meinv = 2131427819;
    public static final int h5_share_msg_qunimei = 2131427821;
    public static final int h5_share_rrz_tip = 2131427820;
    public static final int h5_share_title = 2131427818;
    public static final int hello_world = 2131427331;
    /**
     * help (2131427454) and help_hint (2131427455) are apart from the help page text, which runs
     * 2131427511 to 2131427528 in reading order: title_1, content_1, title_2, content_2_1 to 2_5,
     * title_3, content_3_1_1 to 3_4_2, then help_note.
     */
    public static final int help = 2131427454;
    public static final int help_content_1 = 2131427512;
    public static final int help_content_2_1 = 2131427514;
    public static final int help_content_2_2 = 2131427515;
    public static final int help_content_2_3 = 2131427516;
    public static final int help_content_2_4 = 2131427517;
    public static final int help_content_2_5 = 2131427518;
    public static final int help_content_3_1_1 = 2131427520;
    public static final int help_content_3_1_2 = 2131427521;
    public static final int help_content_3_2_1 = 2131427522;
    public static final int help_content_3_2_2 = 2131427523;
    public static final int help_content_3_3_1 = 2131427524;
    public static final int help_content_3_3_2 = 2131427525;
    public static final int help_content_3_4_1 = 2131427526;
    public static final int help_content_3_4_2 = 2131427527;
    public static final int help_hint = 2131427455;
    public static final int help_note = 2131427528;
    public static final int help_title_1 = 2131427511;
    public static final int help_title_2 = 2131427513;
    public static final int help_title_3 = 2131427519;
    /**
     * income_record is 2131427530, while income_appname_platform (2131427540) and
     * income_points_time (2131427541) sit ten higher; the three record titles below take
     * 2131427876 to 2131427878 in the order task, friend, share.
     */
    public static final int income_appname_platform = 2131427540;
    public static final int income_points_time = 2131427541;
    public static final int income_record = 2131427530;
    public static final int income_record_title_friend = 2131427877;
    public static final int income_record_title_share = 2131427878;
    public static final int income_record_title_task = 2131427876;
    /**
     * The detail notes run 2131427696 to 2131427702: guagua, lucky, share, reward,
     * invite_firstfriend, invite_secondefriend, invite; incomes_detail_platform_kuai sits just
     * before them at 2131427695.
     */
    public static final int incomes_detail_note_guagua = 2131427696;
    public static final int incomes_detail_note_invite = 2131427702;
    public static final int incomes_detail_note_invite_firstfriend = 2131427700;
    public static final int incomes_detail_note_invite_secondefriend = 2131427701;
    public static final int incomes_detail_note_lucky = 2131427697;
    public static final int incomes_detail_note_reward = 2131427699;
    public static final int incomes_detail_note_share = 2131427698;
    public static final int incomes_detail_platform_kuai = 2131427695;
    /**
     * Detail titles run guagua 2131427689, lucky, share, invite, kuaitask, qudaotask 2131427694.
     * The labels below use the same sequence from 2131427681 but have an extra invitecode entry,
     * so the distance between a label and its detail title is 8 for guagua (2131427681 to
     * 2131427689) and 7 for kuaitask (2131427686 to 2131427693).
     */
    public static final int incomes_detail_title_guagua = 2131427689;
    public static final int incomes_detail_title_invite = 2131427692;
    public static final int incomes_detail_title_kuaitask = 2131427693;
    public static final int incomes_detail_title_lucky = 2131427690;
    public static final int incomes_detail_title_qudaotask = 2131427694;
    public static final int incomes_detail_title_share = 2131427691;
    public static final int incomes_guagua_label = 2131427681;
    public static final int incomes_invite_friend = 2131427688;
    public static final int incomes_invite_label = 2131427684;
    public static final int incomes_invitecode_label = 2131427685;
    public static final int incomes_kuaitask_label = 2131427686;
    public static final int incomes_lucky_label = 2131427682;
    public static final int incomes_qudaotask_label = 2131427687;
    public static final int incomes_share_label = 2131427683;
    /**
     * incomes_title (2131427680) comes first by value, followed by the seven labels and
     * incomes_invite_friend at 2131427688.
     */
    public static final int incomes_title = 2131427680;
    /**
     * By value these run title 2131427703, label, content_hit, btn, btn_finished, empty_tip,
     * verify_fail, tip, tipcontent, add_qq_tip 2131427712.
     */
    public static final int input_invitecode_add_qq_tip = 2131427712;
    public static final int input_invitecode_btn = 2131427706;
    public static final int input_invitecode_btn_finished = 2131427707;
    public static final int input_invitecode_content_hit = 2131427705;
    public static final int input_invitecode_empty_tip = 2131427708;
    public static final int input_invitecode_label = 2131427704;
    public static final int input_invitecode_tip = 2131427710;
    public static final int input_invitecode_tipcontent = 2131427711;
    public static final int input_invitecode_title = 2131427703;
    public static final int input_invitecode_verify_fail = 2131427709;
    public static final int intro = 2131427459;
    public static final int intro_operate_content = 2131427778;
    /**
     * The sharing entries form one run: invite_friend_title 2131427382, share_friend_title
     * 2131427383, the channels wechat, wechat_friend, weibo, qq, qqzone, sms at 2131427384 to
     * 2131427389, then copy, copy_success, tip, cancel_share, share_success and share_fail up to
     * 2131427395.
     */
    public static final int invite_cancel_share = 2131427393;
    public static final int invite_codetext = 2131427616;
    public static final int invite_copy = 2131427390;
    public static final int invite_copy_success = 2131427391;
    public static final int invite_copycode = 2131427617;
    public static final int invite_fangfa = 2131427618;
    public static final int invite_fangfa_content = 2131427619;
    /**
     * invite_friend (2131427343) sits far below the other invite_ values, next to total_income_all
     * (2131427342).
     */
    public static final int invite_friend = 2131427343;
    /**
     * From firstclass (2131427609) to invite_invite_how (2131427628) the invite page text is
     * consecutive; the reward block goes reward 2131427620, reward_one, its right_top and
     * right_bottom, reward_two, its right_top and right_bottom at 2131427626.
     */
    public static final int invite_friend_firstclass = 2131427609;
    public static final int invite_friend_firstclass_reward = 2131427614;
    public static final int invite_friend_title = 2131427382;
    public static final int invite_friend_title_tip = 2131427613;
    public static final int invite_friend_twoclass = 2131427610;
    public static final int invite_friend_twoclass_reward = 2131427615;
    public static final int invite_friends = 2131427611;
    /**
     * invite_how_title is 2131427719 and the content note 2131427720; each type title then takes
     * an odd value and its content the next, e.g. type_title_3 2131427725 and type_content_3
     * 2131427726, ending with content_more at 2131427731.
     */
    public static final int invite_how_content_more = 2131427731;
    public static final int invite_how_content_note = 2131427720;
    public static final int invite_how_title = 2131427719;
    public static final int invite_how_type_content_1 = 2131427722;
    public static final int invite_how_type_content_2 = 2131427724;
    public static final int invite_how_type_content_3 = 2131427726;
    public static final int invite_how_type_content_4 = 2131427728;
    public static final int invite_how_type_content_5 = 2131427730;
    public static final int invite_how_type_title_1 = 2131427721;
    public static final int invite_how_type_title_2 = 2131427723;
    public static final int invite_how_type_title_3 = 2131427725;
    public static final int invite_how_type_title_4 = 2131427727;
    public static final int invite_how_type_title_5 = 2131427729;
    public static final int invite_invite_how = 2131427628;
    public static final int invite_invite_why = 2131427627;
    public static final int invite_jifen = 2131427612;
    /**
     * The invite_new_ run covers 2131427629 to 2131427644, with num_unit (2131427640) between
     * first_friend_label (2131427639) and first_friend_percent (2131427641).
     */
    public static final int invite_new_code_text = 2131427629;
    public static final int invite_new_copy = 2131427630;
    public static final int invite_new_first_friend_label = 2131427639;
    public static final int invite_new_first_friend_percent = 2131427641;
    public static final int invite_new_first_friend_tip = 2131427632;
    public static final int invite_new_friend_label = 2131427644;
    public static final int invite_new_friend_more_tip = 2131427638;
    public static final int invite_new_friend_tip = 2131427636;
    public static final int invite_new_friend_total = 2131427637;
    public static final int invite_new_how = 2131427635;
    public static final int invite_new_second_friend_label = 2131427642;
    public static final int invite_new_second_friend_percent = 2131427643;
    public static final int invite_new_second_friend_tip = 2131427633;
    public static final int invite_new_share_tip = 2131427631;
    public static final int invite_new_why = 2131427634;
    public static final int invite_qq = 2131427387;
    public static final int invite_qqzone = 2131427388;
    public static final int invite_reward = 2131427620;
    public static final int invite_reward_one = 2131427621;
    public static final int invite_reward_one_right_bottom = 2131427623;
    public static final int invite_reward_one_right_top = 2131427622;
    public static final int invite_reward_two = 2131427624;
    public static final int invite_reward_two_right_bottom = 2131427626;
    public static final int invite_reward_two_right_top = 2131427625;
    public static final int invite_share_fail = 2131427395;
    public static final int invite_share_success = 2131427394;
    public static final int invite_sms = 2131427389;
    public static final int invite_tip = 2131427392;
    public static final int invite_wechat = 2131427384;
    public static final int invite_wechat_friend = 2131427385;
    public static final int invite_weibo = 2131427386;
    /**
     * Notes and contents interleave by value: why_title 2131427732, note_1 2131427733, content_1
     * 2131427734, content_2 2131427735, note_2 2131427736, content_3 2131427737, note_3
     * 2131427738.
     */
    public static final int invite_why_content_note_1 = 2131427733;
    public static final int invite_why_content_note_2 = 2131427736;
    public static final int invite_why_content_note_3 = 2131427738;
    public static final int invite_why_title = 2131427732;
    public static final int invite_why_type_content_1 = 2131427734;
    public static final int invite_why_type_content_2 = 2131427735;
    public static final int invite_why_type_content_3 = 2131427737;
    /**
     * The numeric suffix is part of the name only and does not track the value: by value they run
     * jifen_tip_10000 (2131427645), 8000, 6000, 4000, 50, 20, down to jifen_tip_10 at 2131427651.
     */
    public static final int jifen_tip_10 = 2131427651;
    public static final int jifen_tip_10000 = 2131427645;
    public static final int jifen_tip_20 = 2131427650;
    public static final int jifen_tip_4000 = 2131427648;
    public static final int jifen_tip_50 = 2131427649;
    public static final int jifen_tip_6000 = 2131427647;
    public static final int jifen_tip_8000 = 2131427646;
    public static final int json_analytic_fail = 2131427509;
    public static final int loading_more_none = 2131427603;
    /**
     * Login entries run login_wx 2131427460, login_qq 2131427461, then login_success 2131427464,
     * cancel_login 2131427465 and login_fail 2131427466; data_get_fail and error_newwork fill
     * 2131427462 and 2131427463.
     */
    public static final int login_fail = 2131427466;
    public static final int login_qq = 2131427461;
    public static final int login_success = 2131427464;
    public static final int login_wx = 2131427460;
    public static final int logout = 2131427457;
    public static final int lucky_rule = 2131427586;
    public static final int lucky_rule_title = 2131427585;
    public static final int lucky_win_tip = 2131427584;
    /**
     * By value the lv_ entries go title 2131427867, right_label, my_level, right_value,
     * friend_rate, withdraw_tip, require_selected_tip, asc, desc 2131427875.
     */
    public static final int lv_asc_require_tip = 2131427874;
    public static final int lv_desc_require_tip = 2131427875;
    public static final int lv_friend_rate = 2131427871;
    public static final int lv_my_level = 2131427869;
    public static final int lv_require_selected_tip = 2131427873;
    public static final int lv_right_label = 2131427868;
    public static final int lv_right_value = 2131427870;
    public static final int lv_title = 2131427867;
    public static final int lv_withdraw_tip = 2131427872;
    /**
     * money_hint, money_minimum_hint and no_money_hint take 2131427483 to 2131427485, right after
     * tixian_money at 2131427482.
     */
    public static final int money_hint = 2131427483;
    public static final int money_minimum_hint = 2131427484;
    /**
     * The update check outcomes take 2131427447 to 2131427450 (check, no_new, no_wifi, time_out),
     * followed by net_work_is_not_available 2131427451 and current_version 2131427452.
     */
    public static final int my_check_update = 2131427447;
    public static final int my_check_update_no_new = 2131427448;
    public static final int my_check_update_no_wifi = 2131427449;
    public static final int my_check_update_time_out = 2131427450;
    public static final int my_feedback_hint = 2131427453;
    public static final int my_help = 2131427426;
    public static final int my_help_hint = 2131427427;
    /**
     * The profile edit entries run phone_lable 2131427438, qq_lable, info, address, msg_tip, tip,
     * note 2131427444, with submit just before at 2131427437.
     */
    public static final int my_modify_address = 2131427441;
    public static final int my_modify_info = 2131427440;
    public static final int my_modify_msg_tip = 2131427442;
    public static final int my_modify_note = 2131427444;
    public static final int my_modify_phone_lable = 2131427438;
    public static final int my_modify_qq_lable = 2131427439;
    public static final int my_modify_tip = 2131427443;
    public static final int my_share_friend = 2131427424;
    public static final int my_share_friend_hint = 2131427425;
    /**
     * not_set (2131427421) precedes the pro_name pair 2131427422/2131427423, the share pair
     * 2131427424/2131427425 and the help pair 2131427426/2131427427.
     */
    public static final int my_username_pro_name = 2131427422;
    public static final int my_username_pro_name_no = 2131427423;
    /**
     * my_yue is 2131427339 and my_yue_value 2131427340; total_income and total_income_all continue
     * at 2131427341 and 2131427342.
     */
    public static final int my_yue = 2131427339;
    public static final int my_yue_value = 2131427340;
    public static final int net_work_is_not_available = 2131427451;
    public static final int no_data = 2131427838;
    public static final int no_money_hint = 2131427485;
    public static final int no_name = 2131427543;
    public static final int not_install_wechat = 2131427468;
    public static final int not_set = 2131427421;
    public static final int num_unit = 2131427640;
    /**
     * The payment names and their inputs interleave by value: alipay_username 2131427470,
     * wechat_username 2131427471, pay_alipay 2131427472, pay_wechat 2131427473,
     * alipay_username_hint 2131427474, wechat_username_hint 2131427475.
     */
    public static final int pay_alipay = 2131427472;
    public static final int pay_wechat = 2131427473;
    /**
     * These wechat prompts take 2131427505 and 2131427506, followed by start_auth 2131427507,
     * please_wait_will_open 2131427508, json_analytic_fail 2131427509 and again_exit 2131427510.
     */
    public static final int please_install_wechat = 2131427505;
    public static final int please_update_wechat = 2131427506;
    public static final int please_wait_will_open = 2131427508;
    public static final int points_label = 2131427542;
    public static final int points_not_enough = 2131427806;
    public static final int pro_user_no = 2131427787;
    /**
     * qd_1_content is 2131427550, and from there day and points entries alternate: qd_day_n is
     * 2131427551 + 2(n-1) and qd_points_n is 2131427552 + 2(n-1), so for n = 4 they are 2131427557
     * and 2131427558, and for n = 7 they are 2131427563 and 2131427564.
     */
    public static final int qd_1_content = 2131427550;
    public static final int qd_continue_tip = 2131427566;
    public static final int qd_day_1 = 2131427551;
    public static final int qd_day_2 = 2131427553;
    public static final int qd_day_3 = 2131427555;
    public static final int qd_day_4 = 2131427557;
    public static final int qd_day_5 = 2131427559;
    public static final int qd_day_6 = 2131427561;
    public static final int qd_day_7 = 2131427563;
    public static final int qd_fail = 2131427570;
    public static final int qd_lable = 2131427567;
    public static final int qd_lable_finish = 2131427568;
    public static final int qd_points_1 = 2131427552;
    public static final int qd_points_2 = 2131427554;
    public static final int qd_points_3 = 2131427556;
    public static final int qd_points_4 = 2131427558;
    public static final int qd_points_5 = 2131427560;
    public static final int qd_points_6 = 2131427562;
    public static final int qd_points_7 = 2131427564;
    public static final int qd_rule_tip = 2131427571;
    public static final int qd_success = 2131427569;
    public static final int qd_tip = 2131427565;
    /**
     * Rank entries run income_day 2131427779 to nickname_default 2131427786; pro_user_no takes
     * 2131427787 and rank_title_income_rank_50 comes after it at 2131427788.
     */
    public static final int rank_title_income = 2131427782;
    public static final int rank_title_income_day = 2131427779;
    public static final int rank_title_income_friend_num = 2131427785;
    public static final int rank_title_income_friends = 2131427780;
    public static final int rank_title_income_label = 2131427784;
    public static final int rank_title_income_nickname_default = 2131427786;
    public static final int rank_title_income_rank_50 = 2131427788;
    public static final int rank_title_income_reward_label = 2131427783;
    public static final int rank_title_income_total = 2131427781;
    public static final int real_name = 2131427476;
    public static final int real_name_hint = 2131427477;
    /**
     * Recharge results by value: goods_pt 2131427832, goods_label, loading, success, fail, cancel
     * 2131427837, so cancel is the highest of the six.
     */
    public static final int recharge_cancel = 2131427837;
    /**
     * The dialog entries run wechat 2131427763, alipay 2131427764, title 2131427765, alipy_tip
     * 2131427766, wechat_tip 2131427767, so the tips come in the reverse order of their options.
     */
    public static final int recharge_dialog_alipay = 2131427764;
    public static final int recharge_dialog_alipy_tip = 2131427766;
    public static final int recharge_dialog_title = 2131427765;
    public static final int recharge_dialog_wechat = 2131427763;
    public static final int recharge_dialog_wechat_tip = 2131427767;
    public static final int recharge_fail = 2131427836;
    public static final int recharge_goods_label = 2131427833;
    public static final int recharge_goods_pt = 2131427832;
    public static final int recharge_loading = 2131427834;
    /**
     * Unlike jifen_tip_ and task_kuai_award_points_, these values rise with the suffix: 500 is
     * 2131427755, 1000, 2000, 3000, 5000, and 10000 is 2131427760; recharge_record and
     * recharge_title follow at 2131427761 and 2131427762.
     */
    public static final int recharge_option_1000 = 2131427756;
    public static final int recharge_option_10000 = 2131427760;
    public static final int recharge_option_2000 = 2131427757;
    public static final int recharge_option_3000 = 2131427758;
    public static final int recharge_option_500 = 2131427755;
    public static final int recharge_option_5000 = 2131427759;
    public static final int recharge_record = 2131427761;
    public static final int recharge_success = 2131427835;
    public static final int recharge_tip = 2131427768;
    public static final int recharge_title = 2131427762;
    /**
     * Share entries run tip 2131427497, title, share_url 2131427499, share_app_url 2131427500,
     * icon, sms_tip, content, first_reward 2131427504.
     */
    public static final int share_app_url = 2131427500;
    public static final int share_content = 2131427503;
    public static final int share_first_reward = 2131427504;
    public static final int share_friend_title = 2131427383;
    public static final int share_icon = 2131427501;
    public static final int share_sms_tip = 2131427502;
    public static final int share_tip = 2131427497;
    public static final int share_title = 2131427498;
    public static final int share_url = 2131427499;
    public static final int splash_experience = 2131427739;
    public static final int start_auth = 2131427507;
    public static final int submit = 2131427437;
    public static final int submit_auth = 2131427478;
    public static final int sucess = 2131427467;
    /**
     * By value the tab names go task 2131427333, zuan, invite, zuan_title, exchange, my
     * 2131427338, so tab_name_zuan_title sits between invite and exchange.
     */
    public static final int tab_name_exchange = 2131427337;
    public static final int tab_name_invite = 2131427335;
    public static final int tab_name_my = 2131427338;
    public static final int tab_name_task = 2131427333;
    public static final int tab_name_zuan = 2131427334;
    public static final int tab_name_zuan_title = 2131427336;
    /**
     * Each task_ad_ name and its _tip are far apart, and not by a fixed distance: task_ad_diancai
     * 2131427396 to its tip 2131427407 is 11, but task_ad_domob 2131427398 to its tip 2131427413
     * is 15, so a tip cannot be reached by adding one offset.
     */
    public static final int task_ad_beiduo = 2131427403;
    public static final int task_ad_beiduo_tip = 2131427416;
    public static final int task_ad_datouniao = 2131427405;
    public static final int task_ad_datouniao_tip = 2131427417;
    public static final int task_ad_diancai = 2131427396;
    public static final int task_ad_diancai_tip = 2131427407;
    public static final int task_ad_dianjoy = 2131427399;
    public static final int task_ad_dianjoy_tip = 2131427409;
    public static final int task_ad_dianru = 2131427400;
    public static final int task_ad_dianru_tip = 2131427410;
    public static final int task_ad_domob = 2131427398;
    public static final int task_ad_domob_tip = 2131427413;
    public static final int task_ad_index = 2131427406;
    public static final int task_ad_miidi = 2131427404;
    public static final int task_ad_miidi_tip = 2131427414;
    public static final int task_ad_mopan_tip = 2131427415;
    public static final int task_ad_qumi = 2131427401;
    public static final int task_ad_qumi_tip = 2131427411;
    public static final int task_ad_tip_new = 2131427362;
    public static final int task_ad_wanpu = 2131427397;
    public static final int task_ad_wanpu_tip = 2131427408;
    public static final int task_ad_youmi = 2131427402;
    public static final int task_ad_youmi_tip = 2131427412;
    /**
     * task_add_points_fail 2131427418, task_complete 2131427419 and task_zuan_title 2131427420
     * close the run that the task_ad_ tips end at 2131427417.
     */
    public static final int task_add_points_fail = 2131427418;
    public static final int task_complete = 2131427419;
    /**
     * task_kuaizuan 2131427604, task_qudao, task_dailytask, task_incomedetail and task_invitecode
     * 2131427608 are consecutive, following loading_more_none.
     */
    public static final int task_dailytask = 2131427606;
    /**
     * The task notice entries run 2131427352 to 2131427362, and each name with a doubled last
     * letter is one above its shorter twin, e.g. task_zuan 2131427353 and task_zuann 2131427354.
     */
    public static final int task_day_task = 2131427357;
    public static final int task_day_taskk = 2131427358;
    /**
     * The rrz detail run goes title 2131427769, platform, intro, intro_title, points, status_un,
     * status_finished, note, btn 2131427777; task_detail_title itself is 2131427754.
     */
    public static final int task_detail_btn_rrz = 2131427777;
    public static final int task_detail_intro_note_rrz = 2131427776;
    public static final int task_detail_intro_points_rrz = 2131427773;
    public static final int task_detail_intro_rrz = 2131427771;
    public static final int task_detail_intro_status_finished_rrz = 2131427775;
    public static final int task_detail_intro_status_un_rrz = 2131427774;
    public static final int task_detail_intro_title_rrz = 2131427772;
    public static final int task_detail_platform_rrz = 2131427770;
    public static final int task_detail_title = 2131427754;
    public static final int task_detail_title_rrz = 2131427769;
    /**
     * By value these go label 2131427882, rank 2131427883, level 2131427884, unlike the listed
     * order.
     */
    public static final int task_function_label = 2131427882;
    public static final int task_function_level = 2131427884;
    public static final int task_function_rank = 2131427883;
    public static final int task_incomedetail = 2131427607;
    public static final int task_invitecode = 2131427608;
    /**
     * Values fall as the suffix falls: 100 is 2131427809, 80 is 2131427810, 20, 10, and 5 is
     * 2131427813. task_kuai_tip 2131427807 and title_meinv 2131427808 precede them, and get,
     * title_qunimei, title_comment and title_more follow up to 2131427817.
     */
    public static final int task_kuai_award_points_10 = 2131427812;
    public static final int task_kuai_award_points_100 = 2131427809;
    public static final int task_kuai_award_points_20 = 2131427811;
    public static final int task_kuai_award_points_5 = 2131427813;
    public static final int task_kuai_award_points_80 = 2131427810;
    public static final int task_kuai_get = 2131427814;
    public static final int task_kuai_tip = 2131427807;
    public static final int task_kuai_title_comment = 2131427816;
    public static final int task_kuai_title_meinv = 2131427808;
    public static final int task_kuai_title_more = 2131427817;
    public static final int task_kuai_title_qunimei = 2131427815;
    public static final int task_kuaizuan = 2131427604;
    public static final int task_notices_no = 2131427352;
    public static final int task_qudao = 2131427605;
    public static final int task_qudao_task = 2131427355;
    public static final int task_qudao_taskk = 2131427356;
    public static final int task_shouyi_info = 2131427359;
    /**
     * task_title_meinv 2131427544 and task_title_rank 2131427545 lead into the title_ run guagua,
     * qiandao, lucky, luckypan at 2131427546 to 2131427549.
     */
    public static final int task_title_meinv = 2131427544;
    public static final int task_title_rank = 2131427545;
    public static final int task_write_code = 2131427360;
    public static final int task_write_codee = 2131427361;
    public static final int task_zuan = 2131427353;
    /**
     * task_zuan_label, task_zuan_new and task_zuan_qudao take 2131427879 to 2131427881.
     */
    public static final int task_zuan_label = 2131427879;
    public static final int task_zuan_new = 2131427880;
    public static final int task_zuan_qudao = 2131427881;
    public static final int task_zuan_title = 2131427420;
    public static final int task_zuann = 2131427354;
    /**
     * tb_munion_tip_download_prefix (2131427889) follows timer_finish 2131427885, timer_finish_tip
     * 2131427886, zuan_kan_tip 2131427887 and zuan_dian_tip 2131427888.
     */
    public static final int tb_munion_tip_download_prefix = 2131427889;
    public static final int timer_finish = 2131427885;
    public static final int timer_finish_tip = 2131427886;
    public static final int title_guagua = 2131427546;
    public static final int title_lucky = 2131427548;
    public static final int title_luckypan = 2131427549;
    public static final int title_qiandao = 2131427547;
    /**
     * Withdrawal text runs tixian_tip 2131427486, fail_tip, failed_tip, success_tip, record,
     * record_title, alipay_time, money_status, then record fail, success and ing at 2131427494 to
     * 2131427496; submit_auth, withdraw_submit_tip and withdraw_fail sit just below at 2131427478
     * to 2131427480.
     */
    public static final int tixian_fail_tip = 2131427487;
    public static final int tixian_failed_tip = 2131427488;
    public static final int tixian_money = 2131427482;
    public static final int tixian_record = 2131427490;
    public static final int tixian_record_alipay_time = 2131427492;
    public static final int tixian_record_fail = 2131427494;
    public static final int tixian_record_ing = 2131427496;
    public static final int tixian_record_money_status = 2131427493;
    public static final int tixian_record_success = 2131427495;
    public static final int tixian_record_title = 2131427491;
    public static final int tixian_success_tip = 2131427489;
    public static final int tixian_tip = 2131427486;
    public static final int total_income = 2131427341;
    public static final int total_income_all = 2131427342;
    /**
     * Titles take 2131427825 to 2131427829; the status entries come later, recharge
     * fail/success/ing at 2131427841 to 2131427843 and exchange fail/success/ing at 2131427844 to
     * 2131427846, the same order in both.
     */
    public static final int trade_record_exchange_fail = 2131427844;
    public static final int trade_record_exchange_ing = 2131427846;
    public static final int trade_record_exchange_success = 2131427845;
    public static final int trade_record_recharge_fail = 2131427841;
    public static final int trade_record_recharge_ing = 2131427843;
    public static final int trade_record_recharge_success = 2131427842;
    public static final int trade_record_title_exchange_flow = 2131427826;
    public static final int trade_record_title_exchange_flow_name = 2131427828;
    public static final int trade_record_title_exchange_huafei = 2131427827;
    public static final int trade_record_title_exchange_huafei_name = 2131427829;
    public static final int trade_record_title_recharge = 2131427825;
    /**
     * umeng_common_ entries run info_exist 2131427890 to icon 2131427904, continuing directly
     * after tb_munion_tip_download_prefix.
     */
    public static final int umeng_common_action_cancel = 2131427894;
    public static final int umeng_common_action_continue = 2131427893;
    public static final int umeng_common_action_info_exist = 2131427890;
    public static final int umeng_common_action_pause = 2131427892;
    public static final int umeng_common_download_failed = 2131427900;
    public static final int umeng_common_download_finish = 2131427901;
    public static final int umeng_common_download_notification_prefix = 2131427895;
    public static final int umeng_common_icon = 2131427904;
    public static final int umeng_common_info_interrupt = 2131427891;
    public static final int umeng_common_network_break_alert = 2131427899;
    public static final int umeng_common_patch_finish = 2131427902;
    public static final int umeng_common_pause_notification_prefix = 2131427896;
    public static final int umeng_common_silent_download_finish = 2131427903;
    public static final int umeng_common_start_download_notification = 2131427897;
    public static final int umeng_common_start_patch_notification = 2131427898;
    /**
     * umeng_fb_ entries span 2131427905 to 2131427940. The contact names and contact keys use one
     * order, qq, email, phone, other, six apart: umeng_fb_contact_qq 2131427922 matches
     * umeng_fb_contact_key_qq 2131427928.
     */
    public static final int umeng_fb_back = 2131427906;
    public static final int umeng_fb_change_contact_title = 2131427909;
    public static final int umeng_fb_contact_email = 2131427923;
    public static final int umeng_fb_contact_info = 2131427910;
    public static final int umeng_fb_contact_info_hint = 2131427905;
    public static final int umeng_fb_contact_key_email = 2131427929;
    public static final int umeng_fb_contact_key_other = 2131427931;
    public static final int umeng_fb_contact_key_phone = 2131427930;
    public static final int umeng_fb_contact_key_qq = 2131427928;
    public static final int umeng_fb_contact_other = 2131427925;
    public static final int umeng_fb_contact_phone = 2131427924;
    public static final int umeng_fb_contact_qq = 2131427922;
    public static final int umeng_fb_contact_save = 2131427917;
    public static final int umeng_fb_count_down = 2131427937;
    public static final int umeng_fb_feedback = 2131427916;
    public static final int umeng_fb_no_record_permission = 2131427939;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131427915;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131427914;
    public static final int umeng_fb_notification_ticker_text = 2131427913;
    public static final int umeng_fb_please_select_picture = 2131427940;
    public static final int umeng_fb_press_speech = 2131427932;
    public static final int umeng_fb_record_fail = 2131427938;
    public static final int umeng_fb_record_time_short = 2131427936;
    public static final int umeng_fb_release_cancel = 2131427934;
    public static final int umeng_fb_release_send = 2131427933;
    public static final int umeng_fb_reply_content_default = 2131427912;
    public static final int umeng_fb_send = 2131427911;
    public static final int umeng_fb_send_fail = 2131427926;
    public static final int umeng_fb_sending = 2131427927;
    public static final int umeng_fb_slide_up_cancel = 2131427935;
    /**
     * The time formats by value are right_now 2131427918, minutes_ago 2131427919, this_year_format
     * 2131427920, pre_year_format 2131427921.
     */
    public static final int umeng_fb_time_minutes_ago = 2131427919;
    public static final int umeng_fb_time_pre_year_format = 2131427921;
    public static final int umeng_fb_time_right_now = 2131427918;
    public static final int umeng_fb_time_this_year_format = 2131427920;
    public static final int umeng_fb_title = 2131427907;
    public static final int umeng_fb_write_contact_title = 2131427908;
    /**
     * unit_yuan 2131427839 is one below unit_points 2131427840, and no_data sits just before them
     * at 2131427838.
     */
    public static final int unit_points = 2131427840;
    public static final int unit_yuan = 2131427839;
    public static final int update_dialog_button = 2131427592;
    public static final int update_dialog_title = 2131427591;
    public static final int wechat_username = 2131427471;
    public static final int wechat_username_hint = 2131427475;
    public static final int withdraw_fail = 2131427480;
    public static final int withdraw_submit_tip = 2131427479;
    public static final int zuan_dian_tip = 2131427888;
    public static final int zuan_kan_tip = 2131427887;
    /**
     * zuan_note (2131427587) sits directly after the lucky rule entries and before
     * common_dialog_title (2131427588).
     */
    public static final int zuan_note = 2131427587;

    /**
     * The class has no instance fields, so an object built here carries nothing; every value is
     * read through the class name.
     */
    public R$string() {
    }
}
