/*
 * Data holder with public mutable fields, grouped by the step that fills them. Nothing is set
 * here, so any field a step leaves unfilled keeps null or 0. One object carries stored columns,
 * registration answers and login data together.
 */
package unnamed;

/**
 * The company (taxi firm) the device is registered with: the row of {@link CompanyTable}, kept in
 * {@link UserProfile#trip}. Besides the stored columns it carries what the registration answers
 * (DriverRegister, GetRegisterByIMEI) and the login exchange put on it.
 */
public class CompanyInfo {
	// stored columns
	public int id;
	public String name;
	public String brandName;
	public String address;
	public String xnCode;
	public String phone;
	public String linkLogo;
	public String code;
	public String licenceKey;

	// registration answer
	public String deviceId;
	public String model;
	public String manufacturer;
	public int osVersion;
	public String operator;
	public String registerKey;

	// restore by IMEI answer
	public String driverName;
	public String plateNumber;
	public String contactPhone;
	public int version;
	public String token;

	// login
	public int tripId;
	public int seats;
	public String time2;
	public String time3;
	public String plate;
	public String password;
	public int type;
	public int groupId;
	public String description;
}
