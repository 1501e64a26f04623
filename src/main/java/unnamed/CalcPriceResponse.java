/*
 * Holds the deserialized price reply, with each field at the position its PropertyField index
 * gives in the serialized data that CalcPriceTask reads.
 */
package unnamed;

public class CalcPriceResponse {

    @PropertyField(index = 0)
    public int basePrice;

    @PropertyField(index = 1)
    public int surcharge;

    @PropertyField(index = 2)
    public int priceVersion;

    @PropertyField(index = 3)
    public int lastVersion;

    @PropertyField(index = 4)
    public String currency;

}
