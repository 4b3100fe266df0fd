/*
 * An eleven-field string record for a job listing that implements Parcelable so it can be passed
 * between Android components. writeToParcel and readFromParcel handle the fields in the same fixed
 * order, and the parcel constructor and CREATOR rebuild instances through readFromParcel. Equality
 * and hashing depend on title alone.
 */
package com.lin.majiabao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class JobEntity implements Parcelable {

  public String title;//内容标题
  public String salary;//薪资
  public String time;//工作时间
  public String work_place;//工作地点
  public String company;//公司名称
  public String detail;//工作详情
  public String contacts;//联系人
  public String company_place;//公司地址
  public String phone;//电话号
  public String vx;//微信
  public String qq;//QQ


  /**
   * Parcelable requires this static CREATOR so the system can rebuild instances and arrays from a
   * Parcel.
   */
  public static final Creator<JobEntity> CREATOR = new Creator<JobEntity>() {
    @Override
    public JobEntity createFromParcel(Parcel in) {
      return new JobEntity(in);
    }

    @Override
    public JobEntity[] newArray(int size) {
      return new JobEntity[size];
    }
  };

  public JobEntity() {
  }

  @Override
  public int describeContents() {
    // Returns 0 because only strings are written and none of the contents are file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order must match readFromParcel exactly, since strings are read back by position.
    // If phone were written before contacts but still read after it, contacts would receive the
    // phone number. A new field must go into both methods at the same place.
    parcel.writeString(this.title);
    parcel.writeString(this.salary);
    parcel.writeString(this.time);
    parcel.writeString(this.work_place);
    parcel.writeString(this.company);
    parcel.writeString(this.detail);
    parcel.writeString(this.contacts);
    parcel.writeString(this.company_place);
    parcel.writeString(this.phone);
    parcel.writeString(this.vx);
    parcel.writeString(this.qq);
  }

  public JobEntity(Parcel in) {
    this.readFromParcel(in);
  }

  /**
   * Fills the fields in write order and overwrites any existing values; writeString and readString
   * carry a null string through as null.
   */
  public void readFromParcel(Parcel source) {
    this.title = source.readString();
    this.salary = source.readString();
    this.time = source.readString();
    this.work_place = source.readString();
    this.company = source.readString();
    this.detail = source.readString();
    this.contacts = source.readString();
    this.company_place = source.readString();
    this.phone = source.readString();
    this.vx = source.readString();
    this.qq = source.readString();
  }

  @Override
  public boolean equals(Object obj) {
    // Only title is compared. Two listings with the same title but different salaries are equal,
    // so a HashSet keeps just one of them.
    if (this == obj) { return true; }

    // The exact-class check means an instance of a subclass is never equal to a JobEntity.
    if (obj == null || JobEntity.class != obj.getClass()) { return false; }

    JobEntity jobEntity = (JobEntity) obj;

    return Objects.equals(title, jobEntity.title);
  }

  @Override
  public int hashCode() {
    // Hashing on title alone matches equals, and a null title hashes without error.
    return Objects.hash(title);
  }

  public String getTitle() {return title;}

  public void setTitle(String title) { this.title = title; }

  public String getSalary() { return salary; }

  public void setSalary(String salary) { this.salary = salary; }

  public String getTime() { return time; }

  public void setTime(String time) { this.time = time; }

  public String getWork_place() { return work_place; }

  public void setWork_place(String work_place) { this.work_place = work_place; }

  public String getCompany() { return company; }

  public void setCompany(String company) { this.company = company; }

  public String getDetail() { return detail; }

  public void setDetail(String detail) { this.detail = detail; }

  public String getContacts() { return contacts; }

  public void setContacts(String contacts) { this.contacts = contacts; }

  public String getCompany_place() { return company_place; }

  public void setCompany_place(String company_place) {this.company_place = company_place;}

  public String getPhone() {return phone;}

  public void setPhone(String phone) {this.phone = phone;}

  public String getVx() {return vx;}

  public void setVx(String vx) {this.vx = vx;}

  public String getQq() {return qq;}

  public void setQq(String qq) {this.qq = qq;}

}
