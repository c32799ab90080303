/*
 * Holds one content record that Gson reads from JSON, binding each String field to a server key
 * through @SerializedName and exposing it through getters and setters. Unlike a plain bean, it has
 * only an eight-argument constructor. Code that builds records locally therefore fills
 * judulContentApk, contentApk, imgApk, sysdate, appName, urlMp3Mp4, jenisContent and idKatApk, and
 * every other field stays null until a setter runs. When Gson builds an instance it finds no
 * no-argument constructor, so unless an InstanceCreator is registered it allocates the object
 * without running that constructor and sets only the fields whose keys appear. The numbered keys
 * "0" through "21" map to underscore-prefixed fields read through get0 to get21.
 */
package com.talvofen.g4k.hd4k.Jombang_entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JombangPost {
    /**
     * Gson binds by key, so reordering these declarations doesn't change what gets read from a
     * payload.
     */
    @SerializedName("contoh_apk")
    @Expose
    private String contohApk;
    /**
     * countContent stays text even when the server sends a number, because Gson's string adapter
     * keeps a JSON number's digits. Callers must parse it themselves and handle null or
     * non-numeric values, for example Integer.parseInt on "12" gives 12, while on null it throws.
     */
    @SerializedName("count_content")
    @Expose
    private String countContent;
    @SerializedName("id_kat_apk")
    @Expose
    private String idKatApk;
    @SerializedName("nama_kat_apk")
    @Expose
    private String namaKatApk;
    @SerializedName("kelangkapan_kat_apk")
    @Expose
    private String kelangkapanKatApk;
    @SerializedName("ket_kat_apk")
    @Expose
    private String ketKatApk;
    @SerializedName("element_judul")
    @Expose
    private String elementJudul;
    @SerializedName("element_url")
    @Expose
    private String elementUrl;
    @SerializedName("element_content")
    @Expose
    private String elementContent;
    @SerializedName("element_img")
    @Expose
    private String elementImg;
    @SerializedName("element_size_img")
    @Expose
    private String elementSizeImg;
    @SerializedName("id_user")
    @Expose
    private String idUser;
    @SerializedName("id_apk")
    @Expose
    private String idApk;
    @SerializedName("judul_content_apk")
    @Expose
    private String judulContentApk;
    @SerializedName("content_apk")
    @Expose
    private String contentApk;
    @SerializedName("img_apk")
    @Expose
    private String imgApk;
    /**
     * No date parsing happens here, so sysdate keeps whatever format the server or a constructor
     * caller supplied.
     */
    @SerializedName("sysdate")
    @Expose
    private String sysdate;
    @SerializedName("app_name")
    @Expose
    private String appName;
    /**
     * Nothing checks that urlMp3Mp4 is a well-formed URL or that it agrees with jenisContent; both
     * are stored exactly as given.
     */
    @SerializedName("url_mp3_mp4")
    @Expose
    private String urlMp3Mp4;
    @SerializedName("jenis_content")
    @Expose
    private String jenisContent;
    @SerializedName("id_apk_content")
    @Expose
    private String idApkContent;
    @SerializedName("package_name_apk")
    @Expose
    private String packageNameApk;
    /**
     * "0" to "21" are legal JSON member names but not Java identifiers, hence the underscore. If a
     * payload repeats a key, Gson's reflective reader assigns the field on each occurrence, so the
     * last value wins.
     */
    @SerializedName("0")
    @Expose
    private String _0;
    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("5")
    @Expose
    private String _5;
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("9")
    @Expose
    private String _9;
    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("11")
    @Expose
    private String _11;
    @SerializedName("12")
    @Expose
    private String _12;
    @SerializedName("13")
    @Expose
    private String _13;
    @SerializedName("14")
    @Expose
    private String _14;
    @SerializedName("15")
    @Expose
    private String _15;
    @SerializedName("16")
    @Expose
    private String _16;
    @SerializedName("17")
    @Expose
    private String _17;
    @SerializedName("18")
    @Expose
    private String _18;
    @SerializedName("19")
    @Expose
    private String _19;
    @SerializedName("20")
    @Expose
    private String _20;
    @SerializedName("21")
    @Expose
    private String _21;

    /**
     * Assigns eight fields in argument order, which differs from the field declaration order.
     * Swapping two String arguments at a call site compiles silently, so match each argument to
     * its parameter name. Values are stored as passed, nulls included, with no checks. Because
     * this is the only constructor, Java generates no default one, and Gson's allocation path
     * bypasses this body, so any logic added here won't run for parsed records.
     */
    public JombangPost(String judulContentApk, String contentApk, String imgApk, String sysdate, String appName, String urlMp3Mp4, String jenisContent,String idKatApk) {
        this.judulContentApk = judulContentApk;
        this.contentApk = contentApk;
        this.imgApk = imgApk;
        this.sysdate = sysdate;
        this.appName = appName;
        this.urlMp3Mp4 = urlMp3Mp4;
        this.jenisContent = jenisContent;
        this.idKatApk = idKatApk;
    }

    /**
     * The constructor never sets idApkContent, so a locally built record returns null here until
     * setIdApkContent is called.
     */
    public String getIdApkContent() {
        return idApkContent;
    }

    public void setIdApkContent(String idApkContent) {
        this.idApkContent = idApkContent;
    }

    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

    public String getIdApk() {
        return idApk;
    }

    public void setIdApk(String idApk) {
        this.idApk = idApk;
    }

    public String get1() {
        return _1;
    }

    public void set1(String _1) {
        this._1 = _1;
    }

    /**
     * For a constructor-built record this returns the first constructor argument; for a parsed
     * record it returns the value under "judul_content_apk".
     */
    public String getJudulContentApk() {
        return judulContentApk;
    }

    public void setJudulContentApk(String judulContentApk) {
        this.judulContentApk = judulContentApk;
    }

    public String get2() {
        return _2;
    }

    public void set2(String _2) {
        this._2 = _2;
    }

    public String getContentApk() {
        return contentApk;
    }

    public void setContentApk(String contentApk) {
        this.contentApk = contentApk;
    }

    public String get3() {
        return _3;
    }

    public void set3(String _3) {
        this._3 = _3;
    }

    public String getUrlMp3Mp4() {
        return urlMp3Mp4;
    }

    public void setUrlMp3Mp4(String urlMp3Mp4) {
        this.urlMp3Mp4 = urlMp3Mp4;
    }

    public String get4() {
        return _4;
    }

    public void set4(String _4) {
        this._4 = _4;
    }

    public String getImgApk() {
        return imgApk;
    }

    public void setImgApk(String imgApk) {
        this.imgApk = imgApk;
    }

    public String get5() {
        return _5;
    }

    public void set5(String _5) {
        this._5 = _5;
    }

    public String getJenisContent() {
        return jenisContent;
    }

    public void setJenisContent(String jenisContent) {
        this.jenisContent = jenisContent;
    }

    public String get6() {
        return _6;
    }

    public void set6(String _6) {
        this._6 = _6;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public String get7() {
        return _7;
    }

    public void set7(String _7) {
        this._7 = _7;
    }

    public String getPackageNameApk() {
        return packageNameApk;
    }

    public void setPackageNameApk(String packageNameApk) {
        this.packageNameApk = packageNameApk;
    }

    public String get8() {
        return _8;
    }

    public void set8(String _8) {
        this._8 = _8;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String get9() {
        return _9;
    }

    public void set9(String _9) {
        this._9 = _9;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public String getCountContent() {
        return countContent;
    }

    public void setCountContent(String countContent) {
        this.countContent = countContent;
    }

    public String get11() {
        return _11;
    }

    public void set11(String _11) {
        this._11 = _11;
    }

    /**
     * idKatApk is filled by the constructor's last argument. idApk and idUser are not, so they
     * start null for locally built records.
     */
    public String getIdKatApk() {
        return idKatApk;
    }

    public void setIdKatApk(String idKatApk) {
        this.idKatApk = idKatApk;
    }

    public String get12() {
        return _12;
    }

    public void set12(String _12) {
        this._12 = _12;
    }

    public String getNamaKatApk() {
        return namaKatApk;
    }

    public void setNamaKatApk(String namaKatApk) {
        this.namaKatApk = namaKatApk;
    }

    public String get13() {
        return _13;
    }

    public void set13(String _13) {
        this._13 = _13;
    }

    public String getKelangkapanKatApk() {
        return kelangkapanKatApk;
    }

    public void setKelangkapanKatApk(String kelangkapanKatApk) {
        this.kelangkapanKatApk = kelangkapanKatApk;
    }

    public String get14() {
        return _14;
    }

    public void set14(String _14) {
        this._14 = _14;
    }

    public String getContohApk() {
        return contohApk;
    }

    public void setContohApk(String contohApk) {
        this.contohApk = contohApk;
    }

    public String get15() {
        return _15;
    }

    public void set15(String _15) {
        this._15 = _15;
    }

    public String getKetKatApk() {
        return ketKatApk;
    }

    public void setKetKatApk(String ketKatApk) {
        this.ketKatApk = ketKatApk;
    }

    public String get16() {
        return _16;
    }

    public void set16(String _16) {
        this._16 = _16;
    }

    /**
     * The element fields (elementJudul, elementUrl, elementContent, elementImg, elementSizeImg)
     * are filled only by parsing or by their setters; a constructor-built record has all five
     * null.
     */
    public String getElementJudul() {
        return elementJudul;
    }

    public void setElementJudul(String elementJudul) {
        this.elementJudul = elementJudul;
    }

    public String get17() {
        return _17;
    }

    public void set17(String _17) {
        this._17 = _17;
    }

    public String getElementUrl() {
        return elementUrl;
    }

    public void setElementUrl(String elementUrl) {
        this.elementUrl = elementUrl;
    }

    public String get18() {
        return _18;
    }

    public void set18(String _18) {
        this._18 = _18;
    }

    public String getElementContent() {
        return elementContent;
    }

    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }

    public String get19() {
        return _19;
    }

    public void set19(String _19) {
        this._19 = _19;
    }

    public String getElementImg() {
        return elementImg;
    }

    public void setElementImg(String elementImg) {
        this.elementImg = elementImg;
    }

    public String get20() {
        return _20;
    }

    public void set20(String _20) {
        this._20 = _20;
    }

    /**
     * elementSizeImg is plain text like every other field, so any size it carries must be parsed
     * and range-checked by the caller.
     */
    public String getElementSizeImg() {
        return elementSizeImg;
    }

    public void setElementSizeImg(String elementSizeImg) {
        this.elementSizeImg = elementSizeImg;
    }

    /**
     * get21 is the highest numbered accessor. A "22" member in the payload has no field, and Gson
     * skips it without error.
     */
    public String get21() {
        return _21;
    }

    public void set21(String _21) {
        this._21 = _21;
    }
}
