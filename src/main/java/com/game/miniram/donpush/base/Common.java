package com.game.miniram.donpush.base;

/**
 * SDK 이용 간 필요한 데이터
 */
public class Common {
	/**
     * SDK 버전
     */
	public static String SDK_VERSION_CODE="";
	/**
     * DonPush API 서버 URL
     */
	public static String BASE_API = "";
	/**
     * APP KEY 확인 서버 주소
     */
	public static String SERVER_INFO_HOST = "https://kr.sdk-host.example";
	/**
     * 로그 기록 활성화
     */
	public static boolean is_log = false;
	/**
     * App Tag 서버 유효 여부
     */
	public static boolean is_authorized = false;
	/**
     * App 등록 시 만들어진 APP KEY
     */
    public static String APP_KEY = "";
	/**
     * DonPush 정보를 저장하는 Provider URL
     */
	public static String CALL_URL = "content://com.miniram.donpush.info/donpush_db";
}
