/*
 * Holds integer option values for a service: four untagged type fields and six values that are
 * serialized to JSON under the keys in their annotations.
 */
package unnamed;

public class ServiceOptions {
   /**
    * Single bits that can be OR-ed together. For example, OPTION_BIT_1 | OPTION_BIT_4 gives 5.
    */
   public static final int OPTION_BIT_1 = 1;
   public static final int OPTION_BIT_2 = 2;
   public static final int OPTION_BIT_4 = 4;
   public int feeType = 0;
   public int bookingType = 0;
   public int serviceType = 0;
   public int paymentType = 0;
   @JsonField(
      name = "acronyms",
      serialize = true
   )
   public int acronyms = 0;
   @JsonField(
      name = "region",
      serialize = true
   )
   public int region = 0;
   @JsonField(
      name = "quotation",
      serialize = true
   )
   public int quotation = 0;
   /**
    * Serialized under the key spelled addtionalFeeType, not under the field name.
    */
   @JsonField(
      name = "addtionalFeeType",
      serialize = true
   )
   public int additionalFeeType = 0;
   @JsonField(
      name = "advertisement",
      serialize = true
   )
   public int advertisement = 0;
   /**
    * Server version the synced data belongs to.
    */
   @JsonField(
      name = "localVersion",
      serialize = true
   )
   public int localVersion = 0;

   public ServiceOptions() {
   }
}
