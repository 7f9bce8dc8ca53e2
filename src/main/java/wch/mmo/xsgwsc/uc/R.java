package wch.mmo.xsgwsc.uc;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int splash = 2130837505;
        public static final int splash1 = 2130837506;
        public static final int umeng_common_gradient_green = 2130837507;
        public static final int umeng_common_gradient_orange = 2130837508;
        public static final int umeng_common_gradient_red = 2130837509;
    }

    public static final class id {
        public static final int game_gl_surfaceview = 2131034113;
        public static final int textField = 2131034112;
        public static final int umeng_common_app = 2131034114;
        public static final int umeng_common_appIcon = 2131034115;
        public static final int umeng_common_description = 2131034122;
        public static final int umeng_common_notification = 2131034120;
        public static final int umeng_common_notification_controller = 2131034117;
        public static final int umeng_common_progress_bar = 2131034123;
        public static final int umeng_common_progress_text = 2131034116;
        public static final int umeng_common_rich_notification_cancel = 2131034119;
        public static final int umeng_common_rich_notification_continue = 2131034118;
        public static final int umeng_common_title = 2131034121;
    }

    public static final class layout {
        public static final int game_demo = 2130903040;
        public static final int umeng_common_download_notification = 2130903041;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int app_name1 = 2130968577;
        public static final int umeng_common_action_cancel = 2130968582;
        public static final int umeng_common_action_continue = 2130968581;
        public static final int umeng_common_action_info_exist = 2130968578;
        public static final int umeng_common_action_pause = 2130968580;
        public static final int umeng_common_download_failed = 2130968585;
        public static final int umeng_common_download_notification_prefix = 2130968583;
        public static final int umeng_common_info_interrupt = 2130968579;
        public static final int umeng_common_network_break_alert = 2130968584;
    }
}
