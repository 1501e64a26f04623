package unnamed;

/**
* Kiểu dữ liệu của biến cấu hình
*/
public enum DataType {
	/**
	 * ConfigValue stores the ordinal, so reordering or inserting constants changes the meaning of
	 * saved dataType values.
	 */
	NONE,
	BOOLEAN,
	INT,
	FLOAT,
	STRING
}
