/*
 * Holds one payment record as nineteen String fields covering card number, amounts, price,
 * quantity, station and shift data, each with a getter and setter. The fields are also public, so
 * direct field access and the accessors read and write the same storage. The class is Serializable
 * and the runtime derives its serial version from the class structure, so adding, removing or
 * retyping a field breaks reading instances serialized before the change.
 */
package vue.bean;

import java.io.Serializable;

public class PayContentBean2 implements Serializable {

    public String CardNo;
    public String QRCodeUrl;
    public String GunNo;
    /**
     * Money values (Amount, HasPayAmount, DisAmount, Price) are kept as text, so no rounding
     * happens here and any arithmetic on them needs parsing by the reader.
     */
    public String Amount;
    public String StationName;
    public String HasPayAmount;
    public String GasCode;
    /**
     * The one lower-case field name; its accessors are still getStationAddress and
     * setStationAddress like the others.
     */
    public String stationAddress;
    public String Price;
    public String C_PSAMASN;
    public String ID;
    /**
     * A flag stored as a String, so its meaning depends on the text set rather than on a boolean.
     */
    public String IsPrintInvoice;
    public String Qty;
    public String PayWay;
    public String WorkDay;
    public String GasName;
    public String Shift;
    public String DisAmount;
    public String POSTTC;

    public String getCardNo() {
        return CardNo;
    }

    /**
     * The parameter shares the field's name, so this.CardNo is required; a bare CardNo = CardNo
     * would assign the parameter to itself.
     */
    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getQRCodeUrl() {
        return QRCodeUrl;
    }

    public void setQRCodeUrl(String QRCodeUrl) {
        this.QRCodeUrl = QRCodeUrl;
    }

    public String getGunNo() {
        return GunNo;
    }

    public void setGunNo(String GunNo) {
        this.GunNo = GunNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public String getHasPayAmount() {
        return HasPayAmount;
    }

    public void setHasPayAmount(String HasPayAmount) {
        this.HasPayAmount = HasPayAmount;
    }

    public String getGasCode() {
        return GasCode;
    }

    public void setGasCode(String GasCode) {
        this.GasCode = GasCode;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getC_PSAMASN() {
        return C_PSAMASN;
    }

    public void setC_PSAMASN(String C_PSAMASN) {
        this.C_PSAMASN = C_PSAMASN;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIsPrintInvoice() {
        return IsPrintInvoice;
    }

    public void setIsPrintInvoice(String IsPrintInvoice) {
        this.IsPrintInvoice = IsPrintInvoice;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    public String getPayWay() {
        return PayWay;
    }

    public void setPayWay(String PayWay) {
        this.PayWay = PayWay;
    }

    public String getWorkDay() {
        return WorkDay;
    }

    public void setWorkDay(String WorkDay) {
        this.WorkDay = WorkDay;
    }

    public String getGasName() {
        return GasName;
    }

    public void setGasName(String GasName) {
        this.GasName = GasName;
    }

    public String getShift() {
        return Shift;
    }

    public void setShift(String Shift) {
        this.Shift = Shift;
    }

    public String getDisAmount() {
        return DisAmount;
    }

    public void setDisAmount(String DisAmount) {
        this.DisAmount = DisAmount;
    }

    public String getPOSTTC() {
        return POSTTC;
    }

    public void setPOSTTC(String POSTTC) {
        this.POSTTC = POSTTC;
    }
}
