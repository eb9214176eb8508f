/*
 * Country row holding a name, pinyin, phone code, country code and a public decoration flag.
 * Equality and hashCode use only the key, so rows with different names but the same key match.
 * compareTo uses only the pinyin, so sorting and key lookup look at different fields.
 */
package com.video.meng.guo.bean;

/** One country row; equal by index key (side-bar lookup), ordered by pinyin. */
public class CountryCodeBean implements Comparable<CountryCodeBean> {

    private String key;
    private String countryName;
    private String countryPinyin;
    private String phoneCode;
    private String countryCode;
    /**
     * Public and true by default; no code in this class reads it.
     */
    public boolean isShowItemDecoration = true;

    public CountryCodeBean() {
    }

    /**
     * The key-only constructor gives a probe row for equals-based lookups, e.g. indexOf(new
     * CountryCodeBean("A")) finds the first row whose key is A.
     */
    public CountryCodeBean(String key) {
        this.key = key;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public void setCountryPinyin(String countryPinyin) { this.countryPinyin = countryPinyin; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    @Override
    public boolean equals(Object o) {
        // A row with a null key equals nothing, not even itself, so it cannot be found by a
        // lookup.
        return o instanceof CountryCodeBean && key != null && key.equals(((CountryCodeBean) o).key);
    }

    @Override
    public int hashCode() { return key == null ? 0 : key.hashCode(); }

    @Override
    public int compareTo(CountryCodeBean o) {
        // A null pinyin sorts as an empty string, so those rows come before every row with a
        // non-empty pinyin.
        String a = countryPinyin == null ? "" : countryPinyin, b = o.countryPinyin == null ? "" : o.countryPinyin;
        return a.compareTo(b);
    }
}
