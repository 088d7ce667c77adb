/*
 * Base class for request payloads that carry common client details: platform, app version name and
 * code, user id and token, device, system version, source, screen width and height, and a city
 * code. os starts as "android", and each other field stays unset until its setter is called.
 * Because the class is abstract, a concrete subclass such as NoBodyRequestDTO is created to send
 * these fields.
 */
package com.jalroria.tlockscreen.data.dto;

public abstract class BasicRequestDTO {

  /**
   * Defaults to "android", but setOs can replace it.
   */
  private String os = "android";

  /**
   * 版本名
   */
  private String version;

  /**
   * 用户id
   */
  private int uid;

  /**
   * 用户令牌
   */
  private String utoken;

  // 版本号
  private int versionCode;

  // 设备
  private String device;

  // 系统版本
  private String osversion;

  // 来源
  private String source;

  // 宽
  private Integer width;

  // 高
  private Integer height;

  // 城市代码
  private String cityCode;

  public String getCityCode() {
    return cityCode;
  }

  public String getDevice() {
    return device;
  }

  /**
   * Width and height are Integer, so they can stay null, unlike the int uid and versionCode, which
   * default to 0.
   */
  public Integer getHeight() {
    return height;
  }

  public String getOs() {
    return os;
  }

  public String getOsversion() {
    return osversion;
  }

  public String getSource() {
    return source;
  }

  /**
   * uid is a primitive, so an unset user id reads as 0.
   */
  public int getUid() {
    return uid;
  }

  public String getUtoken() {
    return utoken;
  }

  public String getVersion() {
    return version;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public Integer getWidth() {
    return width;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public void setDevice(String device) {
    this.device = device;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public void setOsversion(String osversion) {
    this.osversion = osversion;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public void setUtoken(String utoken) {
    this.utoken = utoken;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }
}
