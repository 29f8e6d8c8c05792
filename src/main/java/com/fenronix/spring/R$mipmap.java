/*
 * Maps each mipmap image name to a fixed int resource ID, with no methods and no state that can
 * change. All 721 values share the high half 0x7f0e, following the packed Android layout
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0e, and a 16-bit entry index. The entry indices run
 * from 0x0000 to 0x02d0 with no gap, in the ASCII order of the field names, so a field's position
 * in the list is its low 16 bits. Every field is a compile-time constant, so the Java compiler
 * copies the literal into each class that reads it, and a changed value reaches only callers
 * recompiled against this class.
 */
package com.fenronix.spring;

/**
 * Only lowercase letters, digits and underscores appear in the names below, and their ASCII codes
 * decide the order: digits (0x30–0x39) sort before '_' (0x5F), and '_' sorts before lowercase
 * letters (0x61–0x7A). Reading a field is a plain static read with no allocation. Because each
 * value is a constant expression, any of them can serve as a switch case label.
 */
public final class R$mipmap {
  /**
   * Entry index 0 is the lowest here. Masking any value with 0xFFFF recovers its position in this
   * list, counting from zero: 0x7f0e0000 & 0xFFFF = 0, and the next field, 0x7f0e0001, gives 1.
   */
  public static final int activity_coupon = 0x7f0e0000;

  public static final int activity_label_bg = 0x7f0e0001;

  public static final int activity_more_icon = 0x7f0e0002;

  public static final int activity_red_packet = 0x7f0e0003;

  /**
   * The name is spelled add, with a double d, so it sorts before adress_black_icon two entries
   * later (0x06). At the third letter, 'd' is lower than 'r', which puts address_gray_icon at 0x05
   * between them.
   */
  public static final int add_person_icon = 0x7f0e0004;

  public static final int address_gray_icon = 0x7f0e0005;

  public static final int adress_black_icon = 0x7f0e0006;

  public static final int ald_prize_logo = 0x7f0e0007;

  public static final int anquan_icon = 0x7f0e0008;

  public static final int api_err_icon = 0x7f0e0009;

  /**
   * '2' (0x32) sorts before '_' (0x5F), so arrow_down2 takes entry 0x0a, ahead of
   * arrow_down_black_icon at 0x0b. The same rule later places enter2_gray_icon before
   * enter_77acd8_icon, and rank3 before rank_head_bg.
   */
  public static final int arrow_down2 = 0x7f0e000a;

  public static final int arrow_down_black_icon = 0x7f0e000b;

  public static final int arrow_down_blue = 0x7f0e000c;

  public static final int arrow_down_icon = 0x7f0e000d;

  public static final int arrow_down_more = 0x7f0e000e;

  public static final int arrow_down_orange = 0x7f0e000f;

  public static final int arrow_down_red = 0x7f0e0010;

  public static final int arrow_home = 0x7f0e0011;

  /**
   * arrow_up2 is entry 0x12 (18). It follows arrow_home at 0x11 because "arrow_h" sorts before
   * "arrow_u", and it precedes the arrow_up_* names for the same digit-before-underscore reason as
   * arrow_down2.
   */
  public static final int arrow_up2 = 0x7f0e0012;

  public static final int arrow_up_blue = 0x7f0e0013;

  public static final int arrow_up_down_icon = 0x7f0e0014;

  public static final int arrow_up_orange = 0x7f0e0015;

  public static final int arrow_up_red = 0x7f0e0016;

  public static final int asy = 0x7f0e0017;

  /**
   * A name that is a prefix of another sorts first, so back (0x18) comes before back_cicle (0x19)
   * and back_white (0x1a). The same holds for enter, home, tips and update further down.
   */
  public static final int back = 0x7f0e0018;

  public static final int back_cicle = 0x7f0e0019;

  public static final int back_white = 0x7f0e001a;

  /**
   * bang1 to bang3 hold consecutive IDs 0x1b, 0x1c and 0x1d. bang1 + 1 equals bang2 only because
   * no other name sorts between them; that adjacency is a fact of these literals, not a property
   * the class otherwise enforces.
   */
  public static final int bang1 = 0x7f0e001b;

  public static final int bang2 = 0x7f0e001c;

  public static final int bang3 = 0x7f0e001d;

  public static final int baojian_hei = 0x7f0e001e;

  public static final int bendanlijian_beijing = 0x7f0e001f;

  public static final int big_style_icon = 0x7f0e0020;

  public static final int bind_userinfo_icon = 0x7f0e0021;

  public static final int bind_wechat = 0x7f0e0022;

  public static final int black_back = 0x7f0e0023;

  public static final int black_enter_small_icon = 0x7f0e0024;

  public static final int black_x = 0x7f0e0025;

  public static final int bofang = 0x7f0e0026;

  public static final int brown_arrow_down_icon = 0x7f0e0027;

  public static final int brown_tips = 0x7f0e0028;

  /**
   * btn_selected (0x29) and btn_unselected (0x2a) are adjacent because 's' sorts before 'u'.
   * Likewise, in check/uncheck-style pairs that share this prefix pattern, the selected form holds
   * the lower ID.
   */
  public static final int btn_selected = 0x7f0e0029;

  public static final int btn_unselected = 0x7f0e002a;

  public static final int buy_note_icon = 0x7f0e002b;

  public static final int by_icon_refresh = 0x7f0e002c;

  public static final int by_icon_video = 0x7f0e002d;

  public static final int calender_icon = 0x7f0e002e;

  public static final int call_black = 0x7f0e002f;

  public static final int call_icon = 0x7f0e0030;

  public static final int call_phone_icon = 0x7f0e0031;

  public static final int call_phone_icon2 = 0x7f0e0032;

  public static final int call_white = 0x7f0e0033;

  public static final int camera_black_icon = 0x7f0e0034;

  public static final int camera_icon = 0x7f0e0035;

  public static final int card_id_icon = 0x7f0e0036;

  /**
   * The card_info_level block spans 24 IDs, 0x37 through 0x4e: six levels of four entries each,
   * always in the order base, bg, icon, up. Level n's base is therefore 0x37 + 4×(n−1). For
   * example, level 3 gives 0x37 + 8 = 0x3f and level 6 gives 0x37 + 20 = 0x4b, both matching the
   * literals.
   */
  public static final int card_info_level1_base = 0x7f0e0037;

  public static final int card_info_level1_bg = 0x7f0e0038;

  public static final int card_info_level1_icon = 0x7f0e0039;

  public static final int card_info_level1_up = 0x7f0e003a;

  public static final int card_info_level2_base = 0x7f0e003b;

  public static final int card_info_level2_bg = 0x7f0e003c;

  public static final int card_info_level2_icon = 0x7f0e003d;

  public static final int card_info_level2_up = 0x7f0e003e;

  public static final int card_info_level3_base = 0x7f0e003f;

  public static final int card_info_level3_bg = 0x7f0e0040;

  public static final int card_info_level3_icon = 0x7f0e0041;

  public static final int card_info_level3_up = 0x7f0e0042;

  public static final int card_info_level4_base = 0x7f0e0043;

  public static final int card_info_level4_bg = 0x7f0e0044;

  public static final int card_info_level4_icon = 0x7f0e0045;

  public static final int card_info_level4_up = 0x7f0e0046;

  public static final int card_info_level5_base = 0x7f0e0047;

  public static final int card_info_level5_bg = 0x7f0e0048;

  public static final int card_info_level5_icon = 0x7f0e0049;

  public static final int card_info_level5_up = 0x7f0e004a;

  public static final int card_info_level6_base = 0x7f0e004b;

  public static final int card_info_level6_bg = 0x7f0e004c;

  public static final int card_info_level6_icon = 0x7f0e004d;

  public static final int card_info_level6_up = 0x7f0e004e;

  /**
   * Entry 0x4f sits directly after card_info_level6_up (0x4e). "card_p" sorts after "card_i", so
   * it closes the card_* run and cannot fall inside the level block.
   */
  public static final int card_pay_info_add = 0x7f0e004f;

  public static final int category_icon = 0x7f0e0050;

  /**
   * In every down/up pair in this list (chakan_more, coupon_rule, mingxi, more_arrow_arrow), the
   * variant containing "down" or "xia" sorts first, so the upward image holds the higher ID. Here
   * that is chakan_more_down at 0x51 and chakan_more_up at 0x52. chakan_more_* also precedes
   * chakangengduo_* because '_' is lower than 'g'.
   */
  public static final int chakan_more_down = 0x7f0e0051;

  public static final int chakan_more_up = 0x7f0e0052;

  public static final int chakangengduo_shangjiantou_icon = 0x7f0e0053;

  public static final int chakangengduo_xiajiantou_icon = 0x7f0e0054;

  public static final int changxiangka_icon = 0x7f0e0055;

  public static final int changyongxinxi_icon = 0x7f0e0056;

  public static final int changyongxinxi_shoudongxinzeng_icon = 0x7f0e0057;

  /**
   * The check family covers 0x58 to 0x5e, seven entries. Bare check comes first because it is a
   * prefix of the other six, and the coloured variants then follow in alphabetical order of their
   * colour word.
   */
  public static final int check = 0x7f0e0058;

  public static final int check_black_blue = 0x7f0e0059;

  public static final int check_gray_icon = 0x7f0e005a;

  public static final int check_green_icon = 0x7f0e005b;

  public static final int check_mark_icon = 0x7f0e005c;

  public static final int check_orange_icon = 0x7f0e005d;

  public static final int check_red_icon = 0x7f0e005e;

  public static final int choice_more_icon = 0x7f0e005f;

  public static final int chongweugou_icon = 0x7f0e0060;

  public static final int city_icon = 0x7f0e0061;

  public static final int clean_cache = 0x7f0e0062;

  /**
   * The close family spans 0x63 to 0x68. close_black_circle2_icon (0x64) precedes
   * close_black_circle_icon (0x65) because '2' sorts before '_'.
   */
  public static final int close = 0x7f0e0063;

  public static final int close_black_circle2_icon = 0x7f0e0064;

  public static final int close_black_circle_icon = 0x7f0e0065;

  public static final int close_circle_icon = 0x7f0e0066;

  public static final int close_icon = 0x7f0e0067;

  public static final int close_small_icon = 0x7f0e0068;

  public static final int code_mid_bg = 0x7f0e0069;

  public static final int collage_others_icon = 0x7f0e006a;

  public static final int collage_somebody = 0x7f0e006b;

  public static final int collect_icon = 0x7f0e006c;

  public static final int commit_fail = 0x7f0e006d;

  public static final int commit_success = 0x7f0e006e;

  public static final int count_down_icon = 0x7f0e006f;

  /**
   * coupon_12_icon takes 0x70 ahead of coupon_has (0x71) because the digit '1' (0x31) sorts below
   * 'h'. The coupon_* run then continues to coupon_type_bg at 0x77.
   */
  public static final int coupon_12_icon = 0x7f0e0070;

  public static final int coupon_has = 0x7f0e0071;

  public static final int coupon_icon = 0x7f0e0072;

  public static final int coupon_pool_bg = 0x7f0e0073;

  public static final int coupon_pool_head_bg = 0x7f0e0074;

  public static final int coupon_rule_down = 0x7f0e0075;

  public static final int coupon_rule_up = 0x7f0e0076;

  public static final int coupon_type_bg = 0x7f0e0077;

  public static final int date_icon = 0x7f0e0078;

  public static final int default_check = 0x7f0e0079;

  public static final int default_error = 0x7f0e007a;

  public static final int delete = 0x7f0e007b;

  public static final int delete_black_icon = 0x7f0e007c;

  public static final int delete_icon = 0x7f0e007d;

  public static final int detail_collect = 0x7f0e007e;

  public static final int detail_coupon_left_bg = 0x7f0e007f;

  public static final int detail_coupon_left_gray_bg = 0x7f0e0080;

  public static final int detail_coupon_right_bg = 0x7f0e0081;

  public static final int detail_coupon_right_gray_bg = 0x7f0e0082;

  public static final int detail_guard = 0x7f0e0083;

  public static final int detail_uncollect = 0x7f0e0084;

  /**
   * The didao block holds 14 IDs, 0x85 to 0x92, as seven name pairs. Within each pair the
   * weixuanzhong form sorts before xuanzhong ('w' is below 'x'), so the second of each pair is
   * always the first plus one. For example, didao_home is 0x8d and 0x8e.
   */
  public static final int didao_activity_weixuanzhong = 0x7f0e0085;

  public static final int didao_activity_xuanzhong = 0x7f0e0086;

  public static final int didao_cart_weixuanzhong = 0x7f0e0087;

  public static final int didao_cart_xuanzhong = 0x7f0e0088;

  public static final int didao_discover_weixuanzhong = 0x7f0e0089;

  public static final int didao_discover_xuanzhong = 0x7f0e008a;

  public static final int didao_gold_weixuanzhong = 0x7f0e008b;

  public static final int didao_gold_xuanzhong = 0x7f0e008c;

  public static final int didao_home_weixuanzhong = 0x7f0e008d;

  public static final int didao_home_xuanzhong = 0x7f0e008e;

  public static final int didao_shopping_weixuanzhong = 0x7f0e008f;

  public static final int didao_shopping_xuanzhong = 0x7f0e0090;

  public static final int didao_wode_weixuanzhong = 0x7f0e0091;

  public static final int didao_wode_xuanzhong = 0x7f0e0092;

  /**
   * dierdayouhui_biaoqian (0x93) follows the didao block because 'e' sorts above 'd' at the fourth
   * letter. dindgan_qitafuwu_icon (0x94), spelled as it stands, then precedes every dingdan_* name
   * because "dind" sorts below "ding".
   */
  public static final int dierdayouhui_biaoqian = 0x7f0e0093;

  public static final int dindgan_qitafuwu_icon = 0x7f0e0094;

  public static final int dingdan_huiyi_icon = 0x7f0e0095;

  /**
   * dingdanfanyong takes 0x96, after dingdan_huiyi_icon (0x95) and before the dingdanliebiao_*
   * run. The character after "dingdan" decides the order: '_' (0x5F) is lower than 'f' (0x66), and
   * 'f' is lower than 'l'.
   */
  public static final int dingdanfanyong = 0x7f0e0096;

  public static final int dingdanliebiao_huiyi_icon = 0x7f0e0097;

  /**
   * Each base name here is followed by its "2" variant, because a prefix sorts first. That yields
   * the pairs 0x97/0x98, 0x99/0x9a and 0x9b/0x9c.
   */
  public static final int dingdanliebiao_huiyi_icon2 = 0x7f0e0098;

  public static final int dingdanliebiao_jiudian_icon = 0x7f0e0099;

  public static final int dingdanliebiao_jiudian_icon2 = 0x7f0e009a;

  public static final int dingdanliebiao_wenquan_icon = 0x7f0e009b;

  public static final int dingdanliebiao_wenquan_icon2 = 0x7f0e009c;

  public static final int dingdanliebiao_yiwancheng_icon = 0x7f0e009d;

  public static final int dingdanxiangqing_kefu_icon = 0x7f0e009e;

  public static final int dingdanxiangqing_lianxishangjia_icon = 0x7f0e009f;

  public static final int dingwei_hongse_icon = 0x7f0e00a0;

  public static final int dingwei_icon = 0x7f0e00a1;

  public static final int dingzhichulizhong_icon = 0x7f0e00a2;

  public static final int dingzhiquxiao_icon = 0x7f0e00a3;

  public static final int disable_icon = 0x7f0e00a4;

  public static final int disandayouhui_biaoqian = 0x7f0e00a5;

  public static final int discover_share = 0x7f0e00a6;

  public static final int ditu_icon = 0x7f0e00a7;

  public static final int diyidayouhui_biaoqian = 0x7f0e00a8;

  public static final int double_arrow = 0x7f0e00a9;

  /**
   * The duihao entries run 0xaa to 0xae. duihao_xiao_* sorts before duihao_xuanzhong_icon because
   * "xi" is lower than "xu", and within duihao_xiao the icon_gray/icon_green pair comes before
   * weixuanzhong/xuanzhong.
   */
  public static final int duihao_xiao_icon_gray = 0x7f0e00aa;

  public static final int duihao_xiao_icon_green = 0x7f0e00ab;

  public static final int duihao_xiao_weixuanzhong_icon = 0x7f0e00ac;

  public static final int duihao_xiao_xuanzhong_icon = 0x7f0e00ad;

  public static final int duihao_xuanzhong_icon = 0x7f0e00ae;

  public static final int earn_icon = 0x7f0e00af;

  /**
   * The enter family covers 0xb0 to 0xbf, sixteen IDs. Bare enter is first; enter2_gray_icon
   * (0xb1) precedes every enter_* because '2' sorts before '_'; and enter_77acd8_icon (0xb2)
   * precedes enter_black (0xb3) because '7' sorts below 'b'.
   */
  public static final int enter = 0x7f0e00b0;

  public static final int enter2_gray_icon = 0x7f0e00b1;

  public static final int enter_77acd8_icon = 0x7f0e00b2;

  public static final int enter_black = 0x7f0e00b3;

  public static final int enter_black_icon = 0x7f0e00b4;

  public static final int enter_black_small_icon = 0x7f0e00b5;

  public static final int enter_blue = 0x7f0e00b6;

  public static final int enter_blue_icon = 0x7f0e00b7;

  public static final int enter_door_icon = 0x7f0e00b8;

  public static final int enter_gray = 0x7f0e00b9;

  public static final int enter_gray_icon = 0x7f0e00ba;

  public static final int enter_orange = 0x7f0e00bb;

  /**
   * enter_orange, enter_orange_f4 and enter_orange_f4ca61 are three distinct entries, 0xbb to
   * 0xbd, each name a prefix of the next. They are separate IDs, not one resource under several
   * names.
   */
  public static final int enter_orange_f4 = 0x7f0e00bc;

  public static final int enter_orange_f4ca61 = 0x7f0e00bd;

  public static final int enter_red_e0_icon = 0x7f0e00be;

  public static final int enter_white_icon = 0x7f0e00bf;

  /**
   * er_wei_ma_icon (0xc0) precedes ertongjiachuang_icon (0xc1) because after "er" the '_' sorts
   * below 't'. Both come after the whole enter family, since "en" is lower than "er".
   */
  public static final int er_wei_ma_icon = 0x7f0e00c0;

  public static final int ertongjiachuang_icon = 0x7f0e00c1;

  public static final int fanhui_icon = 0x7f0e00c2;

  public static final int fantanhao_icon = 0x7f0e00c3;

  public static final int fapiao_qietu = 0x7f0e00c4;

  public static final int faxian_jiudian_biaoqian = 0x7f0e00c5;

  public static final int faxian_xiangmu_biaoqian = 0x7f0e00c6;

  public static final int fenxiang_hei_icon = 0x7f0e00c7;

  public static final int fenxiangyaoqing = 0x7f0e00c8;

  public static final int filter_address = 0x7f0e00c9;

  public static final int filter_area_icon = 0x7f0e00ca;

  public static final int filter_blue_icon = 0x7f0e00cb;

  public static final int filter_icon = 0x7f0e00cc;

  public static final int flash_sale_icon = 0x7f0e00cd;

  public static final int forum_comment_icon = 0x7f0e00ce;

  public static final int forum_white_comment_icon = 0x7f0e00cf;

  public static final int free_spa_label = 0x7f0e00d0;

  public static final int free_spring = 0x7f0e00d1;

  public static final int gave_icon = 0x7f0e00d2;

  public static final int gender_icon = 0x7f0e00d3;

  public static final int gengduo_icon = 0x7f0e00d4;

  /**
   * The gerenzhongxin_* run holds ten IDs, 0xd5 to 0xde. Ordering inside it depends only on the
   * suffix after the shared prefix: for example, denglu_beijingtu_shang (0xd7) precedes
   * denglu_beijingtu_xia (0xd8) because 's' is lower than 'x'.
   */
  public static final int gerenzhongxin_beijingtyu = 0x7f0e00d5;

  public static final int gerenzhongxin_bianji_icon = 0x7f0e00d6;

  public static final int gerenzhongxin_denglu_beijingtu_shang = 0x7f0e00d7;

  public static final int gerenzhongxin_denglu_beijingtu_xia = 0x7f0e00d8;

  public static final int gerenzhongxin_hiuyuan_icon = 0x7f0e00d9;

  public static final int gerenzhongxin_huiyuanka_beijing = 0x7f0e00da;

  public static final int gerenzhongxin_intent = 0x7f0e00db;

  public static final int gerenzhongxin_jifen = 0x7f0e00dc;

  public static final int gerenzhongxin_morentouxiang = 0x7f0e00dd;

  public static final int gerenzhongxin_youhuiquan = 0x7f0e00de;

  /**
   * Four give_* entries take 0xdf to 0xe2, and the shorter gave_icon sits much earlier at 0xd2
   * because "ga" sorts below "ge" and "gi".
   */
  public static final int give_coupon_icon = 0x7f0e00df;

  public static final int give_hotel = 0x7f0e00e0;

  public static final int give_small_icon = 0x7f0e00e1;

  public static final int give_spa = 0x7f0e00e2;

  public static final int go_top_icon = 0x7f0e00e3;

  public static final int gold_prize_logo = 0x7f0e00e4;

  public static final int gold_sping_icon = 0x7f0e00e5;

  public static final int gongjiwan_beijing = 0x7f0e00e6;

  public static final int gongzhujiwan_beijing = 0x7f0e00e7;

  public static final int goumaixuzhi_youjiantou_icon = 0x7f0e00e8;

  public static final int gray_uncheck = 0x7f0e00e9;

  public static final int gray_uncheck_icon = 0x7f0e00ea;

  public static final int guanbi_icon = 0x7f0e00eb;

  public static final int guanbi_round_icon = 0x7f0e00ec;

  public static final int guanbi_small_gray = 0x7f0e00ed;

  public static final int guest_edit_icon = 0x7f0e00ee;

  /**
   * The help_* family spans nine IDs, 0xef to 0xf7. help_result_bg (0xf4) precedes help_result_bg2
   * (0xf5) by the prefix rule, and help_sucess is placed by its spelling as it stands, after
   * help_result_*.
   */
  public static final int help_end_no = 0x7f0e00ef;

  public static final int help_end_yes = 0x7f0e00f0;

  public static final int help_fail = 0x7f0e00f1;

  public static final int help_progress_no = 0x7f0e00f2;

  public static final int help_progress_yes = 0x7f0e00f3;

  public static final int help_result_bg = 0x7f0e00f4;

  public static final int help_result_bg2 = 0x7f0e00f5;

  public static final int help_sucess = 0x7f0e00f6;

  public static final int help_tips_bg = 0x7f0e00f7;

  public static final int hiuyuankaxiangqing_wenda_biaoqian = 0x7f0e00f8;

  /**
   * Bare home takes 0xf9. The 26 home_* names that follow fill 0xfa to 0x113, so the home group as
   * a whole spans 27 consecutive IDs.
   */
  public static final int home = 0x7f0e00f9;

  public static final int home_activity_bg = 0x7f0e00fa;

  public static final int home_activity_icon = 0x7f0e00fb;

  public static final int home_ald_icon = 0x7f0e00fc;

  public static final int home_black_arrow_donw = 0x7f0e00fd;

  public static final int home_coupon_icon = 0x7f0e00fe;

  /**
   * home_free_icon is entry 0xff (255), the last index that fits in one byte. The next field
   * becomes 0x100 (256), so the count carries into the upper byte of the 16-bit entry field and
   * never into the type byte 0x0e. The entry field has room for indices up to 0xFFFF.
   */
  public static final int home_free_icon = 0x7f0e00ff;

  public static final int home_free_spa_icon = 0x7f0e0100;

  public static final int home_gold_icon = 0x7f0e0101;

  public static final int home_logo_icon = 0x7f0e0102;

  public static final int home_map = 0x7f0e0103;

  public static final int home_meeting_icon = 0x7f0e0104;

  public static final int home_my_game = 0x7f0e0105;

  public static final int home_my_order = 0x7f0e0106;

  public static final int home_order_icon = 0x7f0e0107;

  public static final int home_rank_bg = 0x7f0e0108;

  public static final int home_recommend_enter = 0x7f0e0109;

  public static final int home_recommend_tag_bg = 0x7f0e010a;

  public static final int home_room_icon = 0x7f0e010b;

  public static final int home_scan = 0x7f0e010c;

  public static final int home_share_icon = 0x7f0e010d;

  public static final int home_spring_icon = 0x7f0e010e;

  public static final int home_take_coupon = 0x7f0e010f;

  public static final int home_vacation_icon = 0x7f0e0110;

  public static final int home_vip_icon = 0x7f0e0111;

  public static final int home_white_arrow_donw = 0x7f0e0112;

  public static final int home_white_map = 0x7f0e0113;

  /**
   * The three hotel_coupon_* entries take 0x114 to 0x116 in the order bg, gray_icon, icon. "gray"
   * sorts before "icon", so the grey image holds the lower ID.
   */
  public static final int hotel_coupon_bg = 0x7f0e0114;

  public static final int hotel_coupon_gray_icon = 0x7f0e0115;

  public static final int hotel_coupon_icon = 0x7f0e0116;

  public static final int hotel_full_icon = 0x7f0e0117;

  public static final int hours_icon = 0x7f0e0118;

  /**
   * The huiyi block of eight IDs, 0x119 to 0x120, follows the same weixuanzhong-before-xuanzhong
   * pairing as didao. For instance, huiyi_jieji uses 0x11f and 0x120.
   */
  public static final int huiyi_canyin_weixuanzhong_icon = 0x7f0e0119;

  public static final int huiyi_canyin_xuanzhong_icon = 0x7f0e011a;

  public static final int huiyi_chaxie_weixuanzhong_icon = 0x7f0e011b;

  public static final int huiyi_chaxie_xuanzhong_icon = 0x7f0e011c;

  public static final int huiyi_chuang_weixuanzhong_icon = 0x7f0e011d;

  public static final int huiyi_chuang_xuanzhong_icon = 0x7f0e011e;

  public static final int huiyi_jieji_weixuanzhong_icon = 0x7f0e011f;

  public static final int huiyi_jieji_xuanzhong_icon = 0x7f0e0120;

  public static final int huiyi_tuijianliyou_icon = 0x7f0e0121;

  public static final int huiyi_xiao_icon = 0x7f0e0122;

  /**
   * huiyuan_icon (0x123) comes before all huiyuanka_* names because '_' sorts below 'k'. The
   * huiyuanka_* run then fills 0x124 to 0x12b.
   */
  public static final int huiyuan_icon = 0x7f0e0123;

  public static final int huiyuanka_anniu = 0x7f0e0124;

  public static final int huiyuanka_beijing = 0x7f0e0125;

  public static final int huiyuanka_jifen_icon = 0x7f0e0126;

  public static final int huiyuanka_lijian_biaoqian = 0x7f0e0127;

  public static final int huiyuanka_shengriliyu_icon = 0x7f0e0128;

  public static final int huiyuanka_tuifang_icon = 0x7f0e0129;

  public static final int huiyuanka_youjiantou_icon = 0x7f0e012a;

  public static final int huiyuanka_zhekou_icon = 0x7f0e012b;

  /**
   * The three names spelled huiyuankaxianghqing take 0x12c to 0x12e. They sort ahead of the
   * huiyuankaxiangqing_* names (0x12f onward) because 'h' is lower than 'q' at the point where the
   * spellings differ, so they are separate entries from that run.
   */
  public static final int huiyuankaxianghqing_liyuduo_biaoti = 0x7f0e012c;

  public static final int huiyuankaxianghqing_mianfeipao_biaoti = 0x7f0e012d;

  public static final int huiyuankaxianghqing_zhekou_biaoti = 0x7f0e012e;

  public static final int huiyuankaxiangqing_baisetankuang_beijing = 0x7f0e012f;

  public static final int huiyuankaxiangqing_changxiangka = 0x7f0e0130;

  public static final int huiyuankaxiangqing_didao = 0x7f0e0131;

  public static final int huiyuankaxiangqing_hui_beijing = 0x7f0e0132;

  public static final int huiyuankaxiangqing_huiyuanka = 0x7f0e0133;

  public static final int huiyuankaxiangqing_kaanniu = 0x7f0e0134;

  public static final int huiyuankaxiangqing_quan_beijing = 0x7f0e0135;

  public static final int huiyuankaxiangqing_zhe_beijing = 0x7f0e0136;

  public static final int huiyuankaxiangqing_zhuangshixian = 0x7f0e0137;

  public static final int huiyuanquanyi_jifen = 0x7f0e0138;

  public static final int huiyuanquanyi_kuaisutongdao_icon = 0x7f0e0139;

  public static final int huiyuanquanyi_mianfeipao = 0x7f0e013a;

  public static final int huiyuanxiangqing_beijinger = 0x7f0e013b;

  public static final int huiyuanxiangqing_beijingyi = 0x7f0e013c;

  public static final int huiyuanxiangqing_yaoqingyouli_beijing = 0x7f0e013d;

  public static final int huiyuanxiangqing_yaoqingyouli_youjiantou = 0x7f0e013e;

  public static final int huiyuanxiangqing_yujikesheng = 0x7f0e013f;

  /**
   * huiyunkaxiangqing_wenda (0x140) comes after every huiyuan* name: "huiyua" sorts below
   * "huiyun". Its near neighbour in meaning, hiuyuankaxiangqing_wenda_biaoqian, is far earlier at
   * 0xf8 because "hi" sorts below "hu".
   */
  public static final int huiyunkaxiangqing_wenda = 0x7f0e0140;

  public static final int huodong_icon = 0x7f0e0141;

  public static final int i_know_check_icon = 0x7f0e0142;

  public static final int i_know_uncheck_icon = 0x7f0e0143;

  /**
   * The two i_know_* entries (0x142, 0x143) come before ic_action_discard (0x144) because '_'
   * sorts below 'c'. The ic_* run then continues to ic_volume_up_white at 0x14e.
   */
  public static final int ic_action_discard = 0x7f0e0144;

  public static final int ic_brightness_white = 0x7f0e0145;

  /**
   * ic_launcher (0x146) and ic_launcher_round (0x147) are adjacent by the prefix rule. Both belong
   * to the ic_* run, not to the icon_* names that start at 0x14f.
   */
  public static final int ic_launcher = 0x7f0e0146;

  public static final int ic_launcher_round = 0x7f0e0147;

  public static final int ic_shadow_bottom = 0x7f0e0148;

  public static final int ic_shadow_left = 0x7f0e0149;

  public static final int ic_shadow_right = 0x7f0e014a;

  public static final int ic_video_player_btn_pause = 0x7f0e014b;

  public static final int ic_video_player_btn_play = 0x7f0e014c;

  public static final int ic_volume_off_white = 0x7f0e014d;

  public static final int ic_volume_up_white = 0x7f0e014e;

  /**
   * icon_close (0x14f) follows the whole ic_* run because, after "ic", '_' (0x5F) sorts below 'o'
   * (0x6F).
   */
  public static final int icon_close = 0x7f0e014f;

  public static final int icon_exit_full_screen = 0x7f0e0150;

  public static final int icon_full_screen = 0x7f0e0151;

  public static final int icon_pingfen_xingxinghui_icon = 0x7f0e0152;

  public static final int icon_pingfen_xingxingliang_icon = 0x7f0e0153;

  public static final int icon_player_back = 0x7f0e0154;

  public static final int icon_wodedingzhi = 0x7f0e0155;

  /**
   * The four incidental_* entries span 0x156 to 0x159. incidental_refund (0x157) precedes
   * incidental_refunding (0x158) by the prefix rule.
   */
  public static final int incidental_gave = 0x7f0e0156;

  public static final int incidental_refund = 0x7f0e0157;

  public static final int incidental_refunding = 0x7f0e0158;

  public static final int incidental_used = 0x7f0e0159;

  public static final int info_circle = 0x7f0e015a;

  public static final int info_icon = 0x7f0e015b;

  /**
   * integral (0x15c) and its three suffixed variants fill 0x15c to 0x15f. info_* comes just before
   * them because 'f' sorts below 't'.
   */
  public static final int integral = 0x7f0e015c;

  public static final int integral_head_bg = 0x7f0e015d;

  public static final int integral_mall_door_icon = 0x7f0e015e;

  public static final int integral_small_icon = 0x7f0e015f;

  public static final int invite_share_bg = 0x7f0e0160;

  public static final int ios_thumb = 0x7f0e0161;

  public static final int item_activity_price_icon = 0x7f0e0162;

  public static final int item_coupon_bg = 0x7f0e0163;

  public static final int jiantou_957 = 0x7f0e0164;

  public static final int jifen = 0x7f0e0165;

  public static final int jinbi = 0x7f0e0166;

  public static final int jindu = 0x7f0e0167;

  public static final int jingyin = 0x7f0e0168;

  public static final int jintangjiang_icon = 0x7f0e0169;

  public static final int jintangzhengshu0607 = 0x7f0e016a;

  public static final int jiudian_xiao_icon = 0x7f0e016b;

  public static final int jiudian_xingji_liang = 0x7f0e016c;

  public static final int juxing_renqipaihang_beijing = 0x7f0e016d;

  public static final int kafei = 0x7f0e016e;

  public static final int kaipiaochenggong_icon = 0x7f0e016f;

  public static final int kaipiaozhong_icon = 0x7f0e0170;

  public static final int kefu_bottom = 0x7f0e0171;

  public static final int kefu_icon = 0x7f0e0172;

  public static final int kuaisutongdao_hei = 0x7f0e0173;

  public static final int laba_5 = 0x7f0e0174;

  public static final int lajitong_icon = 0x7f0e0175;

  public static final int left_radius_right_arrow = 0x7f0e0176;

  public static final int left_radius_right_arrow_yellow = 0x7f0e0177;

  public static final int lianmengjia_biaoqian = 0x7f0e0178;

  public static final int lianxirenxinxi_icon = 0x7f0e0179;

  public static final int liebiao_weizhi_icon = 0x7f0e017a;

  public static final int liebiaoye_dianpu_icon = 0x7f0e017b;

  public static final int liebiaoye_dingwei = 0x7f0e017c;

  public static final int liebiaoye_xuanzhong_anniu = 0x7f0e017d;

  public static final int liebiaoye_yiyueman_icon = 0x7f0e017e;

  public static final int list_address_icon = 0x7f0e017f;

  public static final int list_label_icon = 0x7f0e0180;

  public static final int list_nodata_tips = 0x7f0e0181;

  public static final int list_order_time = 0x7f0e0182;

  public static final int location_marker = 0x7f0e0183;

  public static final int location_small_icon = 0x7f0e0184;

  /**
   * log_off takes 0x185, ahead of every login_* name (0x186 to 0x18a), because '_' sorts below
   * 'i'.
   */
  public static final int log_off = 0x7f0e0185;

  public static final int login_bg = 0x7f0e0186;

  public static final int login_cart_icon = 0x7f0e0187;

  public static final int login_logo_icon = 0x7f0e0188;

  public static final int login_phone = 0x7f0e0189;

  public static final int login_wx_icon = 0x7f0e018a;

  /**
   * The seven map_* entries take 0x18b to 0x191. map_bg_check (0x18b) precedes map_bg_uncheck
   * (0x18c), and map_loaction is placed by its spelling as it stands.
   */
  public static final int map_bg_check = 0x7f0e018b;

  public static final int map_bg_uncheck = 0x7f0e018c;

  public static final int map_filter_icon = 0x7f0e018d;

  public static final int map_loaction = 0x7f0e018e;

  public static final int map_mark_bg = 0x7f0e018f;

  public static final int map_pull_down = 0x7f0e0190;

  public static final int map_small = 0x7f0e0191;

  /**
   * The five me_* entries, 0x192 to 0x196, come before menpiaozhekou_hei (0x197) because '_' sorts
   * below 'n'. mine_* then starts after mianfeipao_hei (0x198).
   */
  public static final int me_code_exchange_icon = 0x7f0e0192;

  public static final int me_intent_order_icon = 0x7f0e0193;

  public static final int me_message_icon = 0x7f0e0194;

  public static final int me_setting_icon = 0x7f0e0195;

  public static final int me_share_icon = 0x7f0e0196;

  public static final int menpiaozhekou_hei = 0x7f0e0197;

  public static final int mianfeipao_hei = 0x7f0e0198;

  /**
   * The mine_* run holds thirteen IDs, 0x199 to 0x1a5. mine_rights (0x1a1) precedes
   * mine_rights_icon (0x1a2) by the prefix rule.
   */
  public static final int mine_call = 0x7f0e0199;

  public static final int mine_card_icon = 0x7f0e019a;

  public static final int mine_contact = 0x7f0e019b;

  public static final int mine_coupon_icon = 0x7f0e019c;

  public static final int mine_integral_icon = 0x7f0e019d;

  public static final int mine_invoice = 0x7f0e019e;

  public static final int mine_new_version = 0x7f0e019f;

  public static final int mine_promote = 0x7f0e01a0;

  public static final int mine_rights = 0x7f0e01a1;

  public static final int mine_rights_icon = 0x7f0e01a2;

  public static final int mine_update = 0x7f0e01a3;

  public static final int mine_vip_icon = 0x7f0e01a4;

  public static final int mine_wallet_icon = 0x7f0e01a5;

  public static final int mingxi_shangjiantou_icon = 0x7f0e01a6;

  public static final int mingxi_xiajiantou_icon = 0x7f0e01a7;

  /**
   * more_arrow_arrow (0x1a8) precedes more_arrow_arrow_up (0x1a9) because it is a prefix of it.
   * Here the downward-style name carries no "down" word at all.
   */
  public static final int more_arrow_arrow = 0x7f0e01a8;

  public static final int more_arrow_arrow_up = 0x7f0e01a9;

  public static final int more_icon = 0x7f0e01aa;

  /**
   * msg__bg, with its double underscore as it stands, takes 0x1ab. It sorts after more_icon
   * because 's' is higher than 'o'.
   */
  public static final int msg__bg = 0x7f0e01ab;

  public static final int my_integral_head_bg = 0x7f0e01ac;

  public static final int name_blue_black_icon = 0x7f0e01ad;

  public static final int no_card_icon = 0x7f0e01ae;

  public static final int no_data_icon = 0x7f0e01af;

  public static final int no_order = 0x7f0e01b0;

  public static final int orange_address_icon = 0x7f0e01b1;

  public static final int orange_arrow_down = 0x7f0e01b2;

  public static final int orange_arrow_up = 0x7f0e01b3;

  /**
   * orange_check (0x1b4) and orange_check_icon (0x1b5) are two distinct IDs, ordered by the prefix
   * rule.
   */
  public static final int orange_check = 0x7f0e01b4;

  public static final int orange_check_icon = 0x7f0e01b5;

  public static final int orange_line = 0x7f0e01b6;

  public static final int orange_mark = 0x7f0e01b7;

  public static final int orange_phone_icon = 0x7f0e01b8;

  public static final int orange_plus_icon = 0x7f0e01b9;

  public static final int orange_tips_icon = 0x7f0e01ba;

  public static final int order_address_icon = 0x7f0e01bb;

  public static final int order_detail_call_icon = 0x7f0e01bc;

  public static final int order_pop_bg = 0x7f0e01bd;

  public static final int paihangbang_beijing_shang = 0x7f0e01be;

  public static final int paihangbang_beijing_xia = 0x7f0e01bf;

  public static final int pay_check_icon = 0x7f0e01c0;

  public static final int pay_uncheck_icon = 0x7f0e01c1;

  public static final int peitaofuwu_biaoqian_beijing = 0x7f0e01c2;

  public static final int people_icon = 0x7f0e01c3;

  /**
   * The four permission_* entries take 0x1c4 to 0x1c7. permission_callphone and permission_camera
   * order by their third letter, 'l' before 'm'.
   */
  public static final int permission_callphone = 0x7f0e01c4;

  public static final int permission_camera = 0x7f0e01c5;

  public static final int permission_cunchu_icon = 0x7f0e01c6;

  public static final int permission_location_icon = 0x7f0e01c7;

  public static final int phone_blue_black_icon = 0x7f0e01c8;

  public static final int phone_icon = 0x7f0e01c9;

  public static final int phone_icon2 = 0x7f0e01ca;

  public static final int phone_small_icon = 0x7f0e01cb;

  /**
   * The ping_tai_* pair (0x1cc, 0x1cd) comes before platform_* (0x1ce, 0x1cf) because 'i' sorts
   * below 'l'.
   */
  public static final int ping_tai_coupon = 0x7f0e01cc;

  public static final int ping_tai_red_packet = 0x7f0e01cd;

  public static final int platform_coupon_gray_icon = 0x7f0e01ce;

  public static final int platform_coupon_icon = 0x7f0e01cf;

  /**
   * play_icon (0x1d0) precedes player_icon_start_play (0x1d1) because '_' sorts below 'e' at the
   * fifth character.
   */
  public static final int play_icon = 0x7f0e01d0;

  public static final int player_icon_start_play = 0x7f0e01d1;

  public static final int plus_icon = 0x7f0e01d2;

  public static final int poster_tips_icon = 0x7f0e01d3;

  public static final int praise_icon = 0x7f0e01d4;

  /**
   * The prize_* family has seven IDs, 0x1d5 to 0x1db. prize_share_gray_icon (0x1d8) precedes
   * prize_share_icon (0x1d9) because 'g' is lower than 'i'.
   */
  public static final int prize_callcenter_icon = 0x7f0e01d5;

  public static final int prize_collect_icon = 0x7f0e01d6;

  public static final int prize_scan_icon = 0x7f0e01d7;

  public static final int prize_share_gray_icon = 0x7f0e01d8;

  public static final int prize_share_icon = 0x7f0e01d9;

  public static final int prize_un_praize_icon = 0x7f0e01da;

  public static final int prize_vote_icon = 0x7f0e01db;

  public static final int product_2home_icon = 0x7f0e01dc;

  public static final int pwd_blue_black_icon = 0x7f0e01dd;

  public static final int qita_xiao_icon = 0x7f0e01de;

  public static final int qrcode_default_grid_scan_line = 0x7f0e01df;

  public static final int qrcode_default_scan_line = 0x7f0e01e0;

  public static final int quandui_icon = 0x7f0e01e1;

  public static final int quanping = 0x7f0e01e2;

  /**
   * querendindgan_renwu, spelled as it stands, takes 0x1e3, ahead of the querendingdan_* run ('d'
   * sorts below 'n'). That run then fills eighteen IDs, 0x1e4 to 0x1f5, and question_white_icon
   * follows at 0x1f6.
   */
  public static final int querendindgan_renwu = 0x7f0e01e3;

  public static final int querendingdan_beijing = 0x7f0e01e4;

  public static final int querendingdan_daijinquan_icon = 0x7f0e01e5;

  public static final int querendingdan_huiyuanka_beijng = 0x7f0e01e6;

  public static final int querendingdan_huodong_icon = 0x7f0e01e7;

  public static final int querendingdan_jia_anniu = 0x7f0e01e8;

  public static final int querendingdan_jian_anniu = 0x7f0e01e9;

  public static final int querendingdan_jian_hui_anniu = 0x7f0e01ea;

  public static final int querendingdan_jian_liang_anniu = 0x7f0e01eb;

  public static final int querendingdan_jifen_icon = 0x7f0e01ec;

  public static final int querendingdan_mianfeipao_icon = 0x7f0e01ed;

  public static final int querendingdan_tongxunlu_icon = 0x7f0e01ee;

  public static final int querendingdan_weigouxuan_icon = 0x7f0e01ef;

  public static final int querendingdan_weixuankuang = 0x7f0e01f0;

  public static final int querendingdan_wenhao_icon = 0x7f0e01f1;

  public static final int querendingdan_yigouxuan_icon = 0x7f0e01f2;

  public static final int querendingdan_yixuankuang = 0x7f0e01f3;

  public static final int querendingdan_youhuiquan_icon = 0x7f0e01f4;

  public static final int querendingdan_yujidaodian_duihao = 0x7f0e01f5;

  public static final int question_white_icon = 0x7f0e01f6;

  /**
   * rank1 to rank3 take 0x1f7 to 0x1f9 before any rank_* name, because the digits sort below '_'.
   * rank_* then runs 0x1fa to 0x1ff.
   */
  public static final int rank1 = 0x7f0e01f7;

  public static final int rank2 = 0x7f0e01f8;

  public static final int rank3 = 0x7f0e01f9;

  public static final int rank_head_bg = 0x7f0e01fa;

  public static final int rank_head_icon = 0x7f0e01fb;

  public static final int rank_hot_icon = 0x7f0e01fc;

  public static final int rank_number = 0x7f0e01fd;

  public static final int rank_tag = 0x7f0e01fe;

  public static final int rank_title_bg = 0x7f0e01ff;

  /**
   * recharge_small_icon is entry 0x200 (512), the first index with 2 in its upper byte. The red_*
   * names follow it because "rec" sorts below "red".
   */
  public static final int recharge_small_icon = 0x7f0e0200;

  public static final int red_arrow = 0x7f0e0201;

  public static final int red_arrow_down_small_icon = 0x7f0e0202;

  public static final int red_arrow_up_small_icon = 0x7f0e0203;

  public static final int red_check_mark = 0x7f0e0204;

  public static final int red_packet_pool_bg = 0x7f0e0205;

  public static final int red_question = 0x7f0e0206;

  public static final int reduce_icon = 0x7f0e0207;

  public static final int refresh_code_icon = 0x7f0e0208;

  public static final int renshu = 0x7f0e0209;

  public static final int retail_level_bg = 0x7f0e020a;

  public static final int retail_level_content_bg = 0x7f0e020b;

  public static final int rili_fanhui_you = 0x7f0e020c;

  public static final int rili_fanhui_zuo = 0x7f0e020d;

  public static final int rili_heisanjiao_icon = 0x7f0e020e;

  public static final int saoyisao_baise_icon = 0x7f0e020f;

  public static final int scan_icon_scanline = 0x7f0e0210;

  public static final int search_icon = 0x7f0e0211;

  public static final int seek_bar_progress = 0x7f0e0212;

  public static final int seek_bar_progress_default = 0x7f0e0213;

  public static final int select_store_card_icon = 0x7f0e0214;

  public static final int select_vip_card_icon = 0x7f0e0215;

  /**
   * selected_icon (0x216) comes after select_vip_card_icon (0x215), since "select_" sorts below
   * "selecte".
   */
  public static final int selected_icon = 0x7f0e0216;

  public static final int selected_orange_icon = 0x7f0e0217;

  public static final int shaixuan_xiajiantou_icon = 0x7f0e0218;

  public static final int shangchuanzhaopian_anniu = 0x7f0e0219;

  public static final int shangchuanzhaopian_guanbi = 0x7f0e021a;

  public static final int shangjia_coupon = 0x7f0e021b;

  public static final int shangjia_red_packet = 0x7f0e021c;

  public static final int shangjiantou_xiao_icon = 0x7f0e021d;

  public static final int shangjiatuijian_biaoqian = 0x7f0e021e;

  public static final int shape_ring_dot = 0x7f0e021f;

  public static final int share_activity_icon = 0x7f0e0220;

  public static final int share_download = 0x7f0e0221;

  public static final int share_icon = 0x7f0e0222;

  /**
   * share_wx (0x223) and share_wxc (0x224) are separate entries, ordered by the prefix rule.
   */
  public static final int share_wx = 0x7f0e0223;

  public static final int share_wxc = 0x7f0e0224;

  public static final int shengyin = 0x7f0e0225;

  /**
   * These two entries have names that differ by one letter. "tuikuang" sorts before "tuikuanz"
   * ('g' is below 'z'), so the first takes 0x226 and the second 0x227, and swapping the names
   * swaps the ID used.
   */
  public static final int shenqingtuikuan_tuikuangzhong_icon = 0x7f0e0226;

  public static final int shenqingtuikuan_tuikuanzhong_icon = 0x7f0e0227;

  public static final int shijian2_icon = 0x7f0e0228;

  public static final int shoucang = 0x7f0e0229;

  public static final int shoucang_hei_icon = 0x7f0e022a;

  public static final int shoudiantong_dakai_icon = 0x7f0e022b;

  public static final int shoudiantong_icon = 0x7f0e022c;

  /**
   * The shouye_* block holds sixteen IDs, 0x22d to 0x23c. shouyimingxi_beijing (0x23d) and
   * shoye_youhuiquan_icon (0x23e) follow because "shouye" sorts below "shouyi", which sorts below
   * "shoy".
   */
  public static final int shouye_dangqianweizhi_icon = 0x7f0e022d;

  public static final int shouye_dingwei_icon = 0x7f0e022e;

  public static final int shouye_fapiao_icon = 0x7f0e022f;

  public static final int shouye_jiahao_icon = 0x7f0e0230;

  public static final int shouye_jiahao_tankuang = 0x7f0e0231;

  public static final int shouye_kefu_icon = 0x7f0e0232;

  public static final int shouye_liebiao_juli = 0x7f0e0233;

  public static final int shouye_liebiao_lianmengjia_icon = 0x7f0e0234;

  public static final int shouye_liebiao_shichangjia_icon = 0x7f0e0235;

  public static final int shouye_shoucang_weidianji = 0x7f0e0236;

  public static final int shouye_shoucang_xuanzhong_icon = 0x7f0e0237;

  public static final int shouye_sousuo_icon = 0x7f0e0238;

  public static final int shouye_vip_icon = 0x7f0e0239;

  public static final int shouye_wenzi_beijing = 0x7f0e023a;

  public static final int shouye_xiaoxi_icon = 0x7f0e023b;

  public static final int shouye_xuanzhong_duihao_icon = 0x7f0e023c;

  public static final int shouyimingxi_beijing = 0x7f0e023d;

  public static final int shoye_youhuiquan_icon = 0x7f0e023e;

  public static final int sign_up_check = 0x7f0e023f;

  public static final int sku_cart_bg_icon = 0x7f0e0240;

  public static final int sku_cart_icon = 0x7f0e0241;

  public static final int sku_full = 0x7f0e0242;

  public static final int sku_sell_out_icon = 0x7f0e0243;

  public static final int small_style_icon = 0x7f0e0244;

  public static final int splash = 0x7f0e0245;

  public static final int spring_calender_icon = 0x7f0e0246;

  public static final int spring_card_banner = 0x7f0e0247;

  public static final int spring_time_select = 0x7f0e0248;

  public static final int spring_time_select_bg = 0x7f0e0249;

  public static final int store_card_detail_head_bg = 0x7f0e024a;

  public static final int switch_city_bg = 0x7f0e024b;

  public static final int switch_city_black_icon = 0x7f0e024c;

  public static final int switch_city_icon = 0x7f0e024d;

  public static final int switch_suit_icon = 0x7f0e024e;

  public static final int tab_bg = 0x7f0e024f;

  /**
   * text_indicator_normal (0x250) and text_indicator_pressed (0x251) are adjacent because 'n'
   * sorts below 'p'.
   */
  public static final int text_indicator_normal = 0x7f0e0250;

  public static final int text_indicator_pressed = 0x7f0e0251;

  public static final int tiaozhuan_youjiantou_hei_icon = 0x7f0e0252;

  public static final int time_icon = 0x7f0e0253;

  public static final int time_small_icon = 0x7f0e0254;

  /**
   * tips (0x255) comes first by the prefix rule, then tips_big, tips_icon and tips_question up to
   * 0x258.
   */
  public static final int tips = 0x7f0e0255;

  public static final int tips_big = 0x7f0e0256;

  public static final int tips_icon = 0x7f0e0257;

  public static final int tips_question = 0x7f0e0258;

  public static final int tixianchenggong = 0x7f0e0259;

  public static final int tixianchenggongqueding = 0x7f0e025a;

  public static final int to_before_icon = 0x7f0e025b;

  public static final int to_next_icon = 0x7f0e025c;

  public static final int tongxunlu_icon = 0x7f0e025d;

  public static final int tuichuquanping = 0x7f0e025e;

  public static final int tuigaiwuyou_biaoqian = 0x7f0e025f;

  public static final int tuikuanshibai_icon = 0x7f0e0260;

  public static final int tupian_icon = 0x7f0e0261;

  /**
   * The six un_* names, 0x262 to 0x267, precede uncheck_* (0x268) because '_' sorts below 'c'. As
   * a result, un_check_icon and uncheck_icon are different IDs.
   */
  public static final int un_bold_check_icon = 0x7f0e0262;

  public static final int un_check_gray_mark = 0x7f0e0263;

  public static final int un_check_icon = 0x7f0e0264;

  public static final int un_plus_icon = 0x7f0e0265;

  public static final int un_reduce_icon = 0x7f0e0266;

  public static final int un_selected_icon = 0x7f0e0267;

  public static final int uncheck_black_blue = 0x7f0e0268;

  public static final int uncheck_icon = 0x7f0e0269;

  public static final int uncheck_mark_icon = 0x7f0e026a;

  public static final int uncollect_icon = 0x7f0e026b;

  public static final int union_icon = 0x7f0e026c;

  /**
   * Bare update (0x26d) leads its three suffixed variants, which run to 0x270.
   */
  public static final int update = 0x7f0e026d;

  public static final int update_cloud = 0x7f0e026e;

  public static final int update_head = 0x7f0e026f;

  public static final int update_icon = 0x7f0e0270;

  public static final int user_card_info = 0x7f0e0271;

  /**
   * ver2_line (0x272) precedes ver_line (0x273) because '2' sorts below '_'.
   */
  public static final int ver2_line = 0x7f0e0272;

  public static final int ver_line = 0x7f0e0273;

  /**
   * vip_icon through vip_youhuiquan_beijing hold 0x274 to 0x277, and vipcard follows at 0x278
   * because '_' sorts below 'c'.
   */
  public static final int vip_icon = 0x7f0e0274;

  public static final int vip_price_left_bg = 0x7f0e0275;

  public static final int vip_price_right_bg = 0x7f0e0276;

  public static final int vip_youhuiquan_beijing = 0x7f0e0277;

  public static final int vipcard = 0x7f0e0278;

  public static final int vote_detail_hotel_bg = 0x7f0e0279;

  public static final int vote_enter = 0x7f0e027a;

  public static final int vote_icon = 0x7f0e027b;

  public static final int wallet_icon = 0x7f0e027c;

  public static final int wangluo_chucuo_icon = 0x7f0e027d;

  public static final int warning_black_icon = 0x7f0e027e;

  public static final int wave = 0x7f0e027f;

  public static final int weixindenglu = 0x7f0e0280;

  public static final int weixinqianbao = 0x7f0e0281;

  public static final int weixinzhifu_icon = 0x7f0e0282;

  public static final int wenhao_969 = 0x7f0e0283;

  public static final int wenhao_da_hui_icon = 0x7f0e0284;

  public static final int wenhao_xiao_icon = 0x7f0e0285;

  public static final int wenquan_xiao_icon = 0x7f0e0286;

  public static final int wenquanxiangqing_ertong_icon = 0x7f0e0287;

  public static final int wenquanxiangqing_jinji_icon = 0x7f0e0288;

  public static final int wenquanxiangqing_jinzhi_icon = 0x7f0e0289;

  public static final int wenquanxiangqing_zhuyi_icon = 0x7f0e028a;

  public static final int white_address_icon = 0x7f0e028b;

  public static final int white_back = 0x7f0e028c;

  /**
   * The wode_* run has eight IDs, 0x28d to 0x294. wodefenrun (0x295) comes after it because '_'
   * sorts below 'f'.
   */
  public static final int wode_dingdan_daifukuan = 0x7f0e028d;

  public static final int wode_dingdan_evaluate_icon = 0x7f0e028e;

  public static final int wode_dingdan_keshiyong_icon = 0x7f0e028f;

  public static final int wode_dingdan_quanbudingdan_icon = 0x7f0e0290;

  public static final int wode_dingdan_tuikuan_icon = 0x7f0e0291;

  public static final int wode_kefu_icon = 0x7f0e0292;

  public static final int wode_shezhi_icon = 0x7f0e0293;

  public static final int wode_shoucang_icon = 0x7f0e0294;

  public static final int wodefenrun = 0x7f0e0295;

  public static final int wozhidaole_beijing = 0x7f0e0296;

  public static final int wudingdan_icon = 0x7f0e0297;

  public static final int wuneirong_icon = 0x7f0e0298;

  public static final int wushuju_icon = 0x7f0e0299;

  public static final int wusousuojieguo_icon = 0x7f0e029a;

  public static final int wuwangluo_icon = 0x7f0e029b;

  public static final int wuxiaoxi_icon = 0x7f0e029c;

  public static final int wuyouhuiquan_icon = 0x7f0e029d;

  public static final int xiajiantou_xiao_icon = 0x7f0e029e;

  public static final int xiangmuxiangqing_dianpu_icon = 0x7f0e029f;

  public static final int xiangmuxiangqing_duihao_icon = 0x7f0e02a0;

  public static final int xiangmuxiangqing_piao_icon = 0x7f0e02a1;

  public static final int xiangmuxiangqing_wenquanming_youjiantou_icon = 0x7f0e02a2;

  /**
   * xiangqing_ditu_dingwei (0x2a3) precedes xiangqing_ditubeijing (0x2a4), since '_' sorts below
   * 'b'. xiangqing_ditubeijing2 (0x2a5) follows by the prefix rule.
   */
  public static final int xiangqing_ditu_dingwei = 0x7f0e02a3;

  public static final int xiangqing_ditubeijing = 0x7f0e02a4;

  public static final int xiangqing_ditubeijing2 = 0x7f0e02a5;

  public static final int xiangqing_lianxishangjia_icon = 0x7f0e02a6;

  public static final int xiangqing_tupian_icon = 0x7f0e02a7;

  public static final int xiangqing_white_tupian_icon = 0x7f0e02a8;

  public static final int xiangqingye_ditu_bejing = 0x7f0e02a9;

  public static final int xiangqingye_huiyuanka_rukou = 0x7f0e02aa;

  public static final int xiangqingye_huodongjia_biaoqian = 0x7f0e02ab;

  public static final int xiangqingye_lianmengjia_biaoqian = 0x7f0e02ac;

  public static final int xiangqingye_shoucang_icon = 0x7f0e02ad;

  public static final int xiaolaba_icon = 0x7f0e02ae;

  public static final int xiaolaba_red_icon = 0x7f0e02af;

  public static final int xiaoxiliebiao_xiaoxi_icon = 0x7f0e02b0;

  public static final int xingji_icon = 0x7f0e02b1;

  public static final int xingxing_xiao_hui_icon = 0x7f0e02b2;

  public static final int xingxing_xiao_liang_icon = 0x7f0e02b3;

  public static final int xuanzeruzhuren_icon = 0x7f0e02b4;

  public static final int yellow_back = 0x7f0e02b5;

  public static final int yellow_dot = 0x7f0e02b6;

  public static final int yellow_warning = 0x7f0e02b7;

  public static final int yixiangdan_yiquxiao_icon = 0x7f0e02b8;

  public static final int yizan_icon = 0x7f0e02b9;

  public static final int yongjintixian = 0x7f0e02ba;

  /**
   * The youhuiquan_* entries take 0x2bb to 0x2bf. youhuiquan_yiguoqi (0x2bd) and
   * youhuiquan_yiguoqi_icon (0x2be) are separate IDs, ordered by the prefix rule.
   */
  public static final int youhuiquan_beijing = 0x7f0e02bb;

  public static final int youhuiquan_xuanzhonbg = 0x7f0e02bc;

  public static final int youhuiquan_yiguoqi = 0x7f0e02bd;

  public static final int youhuiquan_yiguoqi_icon = 0x7f0e02be;

  public static final int youhuiquan_yishiyong = 0x7f0e02bf;

  public static final int youjiantou_huise_icon = 0x7f0e02c0;

  public static final int youjiantou_yuan_da_icon = 0x7f0e02c1;

  public static final int yuanjiaojuxing = 0x7f0e02c2;

  public static final int yuyuefangxing_weixuanze_anniu = 0x7f0e02c3;

  public static final int yuyuefangxing_yixuanze_anniu = 0x7f0e02c4;

  public static final int zan_icon = 0x7f0e02c5;

  public static final int zan_small_icon = 0x7f0e02c6;

  public static final int zanting = 0x7f0e02c7;

  public static final int zanwufapiao = 0x7f0e02c8;

  public static final int zhanghaoanquan_icon = 0x7f0e02c9;

  public static final int zhekou_xiao_icon = 0x7f0e02ca;

  public static final int zhiding_icon = 0x7f0e02cb;

  /**
   * zhifu_weixuanzhong_anniu (0x2cc) and zhifu_yixuan_anniu (0x2cd) precede zhifubao_icon (0x2ce)
   * because '_' sorts below 'b'.
   */
  public static final int zhifu_weixuanzhong_anniu = 0x7f0e02cc;

  public static final int zhifu_yixuan_anniu = 0x7f0e02cd;

  public static final int zhifubao_icon = 0x7f0e02ce;

  public static final int zhifuchenggong_icon = 0x7f0e02cf;

  /**
   * This is the largest entry, 0x2d0 = 720. The class therefore holds 721 constants numbered 0
   * through 720 with no gap, matching one field every other line from the first constant down to
   * here.
   */
  public static final int zhucegouka = 0x7f0e02d0;

  /**
   * The only constructor is private and nothing here calls it, so no instance of this class is
   * ever created. Every field is reached statically, as R$mipmap.name.
   */
  private R$mipmap() {
  }
}
