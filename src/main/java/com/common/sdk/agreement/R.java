package com.common.sdk.agreement;

public final class R {
    private R() {}
    
    public static final class layout {
        private layout() {}
        public static final int activity_user_agreement = 2131296414;
        public static final int dialog_user_agreement = 2131296415;
    }
    
    public static final class id {
        private id() {}
        
        public static final int btnSubmit = 2131165925;
        public static final int tvContent = 2131165927;
        
        public static final int tvTitle = 2131165878;
        public static final int llBtn = 2131165926;
        public static final int btnReject = 2131165924;
        public static final int btnAgree = 2131165923;
        public static final int tvContentInfo = 2131165928;
    }
}
