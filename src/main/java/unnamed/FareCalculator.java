/*
 * Computes a trip fare from a distance using a tariff read from two strings. json supplies the
 * unit price for each level, and formula supplies the step table, the waiting rule and the
 * rounding rule. load must run before any price call: it fills levelPrices first and then parses
 * the formula, whose later steps take their prices from levelPrices. calculatePrice adds the
 * opening step to the distance-based steps and rounds the total up to startConfig.roundStep.
 * getDelayMillis separately turns waiting seconds into billed units.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lớp thực hiện tính giá đường đi
 *
 */
public class FareCalculator {
    private static final int MAX_STEPS = 1000;
    private static final int MAX_RULES = 1000;
    private static final String SEPARATOR = ";";
    public static final int SCALE_FACTOR = 1000;
    private FareStep currentStep;
    private ArrayList<FareStep> steps = new ArrayList<>();
    /**
     * Maps each level to its unit price, filled by parseLevels and read by getLevelValue and
     * getLevel1Price.
     */
    private ArrayMap<FareLevel, Integer> levelPrices = new ArrayMap<>(5);
    @PropertyField(index = 1)
    public int ruleType;
    @PropertyField(index = 2)
    public int ruleId;
    @PropertyField(index = 3)
    public List<Integer> timeSlots;
    @PropertyField(index = 4)
    public long startTime;
    @PropertyField(index = 5)
    public long endTime;
    @PropertyField(index = 6)
    public String formula;
    @PropertyField(index = 7)
    public int unitCount;
    @PropertyField(index = 8)
    public int unitSize;
    public WaitConfig waitConfig;
    private StartConfig startConfig;
    @PropertyField(index = 9)
    public String json;

    /**
     * The vehicleType argument is not used. Levels must be parsed before the formula because
     * parseSteps prices non-opening steps from levelPrices.
     */
    public void load(VehicleType vehicleType) throws JSONException, ServiceException {
        parseLevels();
        parseFormula();
    }

    private void parseFormula() throws ServiceException {
        String strFormula = formula;
        // The formula is split on single spaces into at least three sections. Section 0 is the
        // step table, section 1 is the waiting rule and section 2 is the start and rounding rule.
        // Each section carries its numbers inside parentheses.
        String[] sections = strFormula.split(" ");
        if (sections.length < 3) {
            throw new IllegalArgumentException("Công thức tính tiền sai thành phần: " + formula);
        }
        strFormula = sections[2].trim();
        parseStartConfig(strFormula);
        strFormula = sections[1].trim();
        parseWaitConfig(strFormula);
        strFormula = sections[0].trim();
        parseSteps(strFormula);
    }

    /**
     * The Open and Level1 keys are required, so a missing one makes getInt throw and load fails.
     * With an empty json string, no prices are stored and every non-opening step gets price 0.
     */
    private void parseLevels() throws JSONException {
        if (!TextUtils.isEmpty(this.json)) {
            JSONObject jsonObject = new JSONObject(this.json);
            // gia mo cua
            this.levelPrices.put(FareLevel.OPEN, jsonObject.getInt(FareLevel.OPEN.getLabel()));
            // gia level 1
            int level1Price = jsonObject.getInt(FareLevel.LEVEL1.getLabel());
            int level2Price = level1Price;
            int level3Price;
            this.levelPrices.put(FareLevel.LEVEL1, Integer.valueOf(level1Price));
            // gia level 2
            int gia = readLevelValue(jsonObject, FareLevel.LEVEL2);
            // A missing or zero Level2 falls back to the Level1 price. For example,
            // {"Open":10000,"Level1":12000} gives Level2 and Level3 both 12000.
            if (gia != 0) {
                level2Price = gia;
            }
            this.levelPrices.put(FareLevel.LEVEL2, Integer.valueOf(level2Price));
            // gia level 3, mặc định bằng giá level 2
            gia = readLevelValue(jsonObject, FareLevel.LEVEL3);
            level3Price = gia != 0 ? gia : level2Price;
            this.levelPrices.put(FareLevel.LEVEL3, Integer.valueOf(level3Price));
        }
    }

    /**
     * Turns a missing or non-integer key into 0 after logging it, which the callers treat as use
     * the lower level's price.
     */
    private int readLevelValue(JSONObject jsonObject, FareLevel fareLevel) {
        int value;
        try {
            value = jsonObject.getInt(fareLevel.getLabel());
        } catch (JSONException e) {
            ErrorLogger.log(e.getMessage());
            value = 0;
        }
        return value;
    }

    /**
     * Reads "(x,y)" from the text between the first "(" and the next ")". A parse error, a missing
     * value or any value of 0 or less resets both to 1.
     */
    private void parseStartConfig(String strFormula) {
        this.startConfig = new StartConfig();
        try {
            String strFormula2 = strFormula;
            int i = strFormula2.indexOf("(");
            String startFormula = strFormula2.substring(i + 1, strFormula2.indexOf(")", i));
            String[] data = startFormula.split(",");
            this.startConfig.startX = Float.valueOf(data[0]);
            this.startConfig.startY = Float.valueOf(data[1]);
            if (this.startConfig.startX <= 0.0f || this.startConfig.startY <= 0.0f) {
                throw new IllegalArgumentException("Bước nhảy khởi tạo phải có giá trị lớn hơn 0");
            }
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
            this.startConfig.startX = 1.0f;
            this.startConfig.startY = 1.0f;
        }
        // The rounding step is startX times 1000, so "(2,1)" makes prices round up to multiples of
        // 2000, and the fallback 1 gives 1000.
        this.startConfig.roundStep = (int) (this.startConfig.startX * 1000.0f);
    }

    /**
     * Reads "(minValue,interval,tolerance)". Any parse error or missing value restores all three
     * to 3, 120 and 2, matching WaitConfig's defaults.
     */
    private void parseWaitConfig(String strFormula) {
        this.waitConfig = new WaitConfig();
        try {
            String strFormula2 = strFormula;
            int i = strFormula2.indexOf("(");
            String[] data = strFormula2.substring(i + 1, strFormula2.indexOf(")", i)).split(",");
            this.waitConfig.minValue = Integer.parseInt(data[0]);
            this.waitConfig.interval = Integer.parseInt(data[1]);
            this.waitConfig.tolerance = Integer.parseInt(data[2]);
        } catch (Exception e) {
            ErrorLogger.log(e.getMessage());
            this.waitConfig.minValue = 3;
            this.waitConfig.interval = 120;
            this.waitConfig.tolerance = 2;
        }
    }

    /**
     * Step values come in groups of four: from, to, price and a fourth value this method does not
     * read. A to value containing "###" means unbounded.
     */
    private void parseSteps(String strFormula) throws ServiceException {
        String strFormula2 = strFormula;
        int i = strFormula2.indexOf("(");
        String[] data = strFormula2.substring(i + 1, strFormula2.indexOf(")", i)).split(",");
        // Values left over beyond a multiple of four are ignored. Fewer than two full groups,
        // meaning fewer than 8 values, are rejected.
        int nSteps = data.length / 4;
        if (nSteps <= 1) {
            throw new IllegalArgumentException("Sai công thức bảng giá ( ít nhất phải có 2 đoạn tính tiền là Open, next): " + strFormula);
        }
        FareStep previousStep = null;
        int idx = 0;
        while (idx < nSteps) {
            // bước tiếp theo
            FareStep step = new FareStep();
            int dataIdx = idx * 4;
            step.from = CollectionUtils.safeParseInt(data[dataIdx + 0]);
            String data2 = data[dataIdx + 1];
            // "###" là không giới hạn
            if (data2.contains("###")) {
                step.to = Integer.MAX_VALUE;
            } else {
                step.to = CollectionUtils.safeParseInt(data2);
            }
            // The level follows the group's position: group 0 is OPEN, groups 1 and 2 are LEVEL1
            // and LEVEL2, and every group from 3 on is LEVEL3.
            if (idx >= FareLevel.values().length) {
                step.level = FareLevel.values()[FareLevel.values().length - 1];
            } else {
                // step.level là level chính hay level1, level2, level3
                // FareLevel có 4 phần tử
                // values() -> [OPEN("Open"), LEVEL1("Level1"), LEVEL2("Level2"), LEVEL3("Level3");]
                step.level = FareLevel.values()[idx];
            }
            // Only group 0 is OPEN, so every later group must start exactly where the previous one
            // ended. For example, 0..1000 then 1000..### is valid, while 0..1000 then 1200..###
            // throws.
            if (previousStep != null && step.level != FareLevel.OPEN) {
                if (previousStep.to != step.from) {
                    throw new IllegalArgumentException("Sai giá trị của công thức: giá trị tiếp theo không bằng giá trị trước");
                }
                step.price = getLevelValue(step);
                this.steps.add(step);
            } else {
                // Only the opening group takes its price from the formula itself; it becomes
                // currentStep and is kept out of steps.
                step.price = CollectionUtils.safeParseInt(data[dataIdx + 2]);
                this.currentStep = step;
            }
            idx++;
            previousStep = step;
        }
        if (this.steps.size() == 0) {
            throw new ServiceException("Công thức tính giá ít nhất 1 khoảng tính giá (trừ giá mở cửa)");
        }
    }

    /**
     * Writes each slot followed by ";", so [6, 22] becomes "6;22;". A null or empty list gives "".
     */
    public String serializeTimes() {
        String times = "";
        if (this.timeSlots != null && !this.timeSlots.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Integer time : this.timeSlots) {
                builder.append(time).append(";");
            }
            times = builder.toString();
        }
        return times;
    }

    /**
     * String.split drops trailing empty strings, so "6;22;" from serializeTimes reads back as [6,
     * 22]. Null or empty input returns null, and a non-numeric piece throws NumberFormatException.
     */
    public static List<Integer> parseTimes(String times) {
        List<Integer> timeSlots = null;
        if (!TextUtils.isEmpty(times)) {
            String[] data = times.split(";");
            timeSlots = new ArrayList<>();
            for (String str : data) {
                timeSlots.add(Integer.parseInt(str));
            }
        }
        return timeSlots;
    }

    public int getWaitMillis() {
        int roundedTime;
        if (this.waitConfig == null) {
            ErrorLogger.log("Chưa khởi tạo công thưc giờ chờ");
            roundedTime = 0;
        } else {
            // Rounds 60000 divided by interval upward; the default interval 120 gives 500. The
            // method returns 0 with a log when load has not run.
            roundedTime = (int) Math.ceil(60000.0f / this.waitConfig.interval);
        }
        return roundedTime;
    }

    public int getLevel1Price() {
        return levelPrices != null && levelPrices.get(FareLevel.LEVEL1) != null ? levelPrices.get(FareLevel.LEVEL1) : 0;
    }

    /**
     * Subtracts minValue, counts whole intervals, and adds one more when the remainder exceeds
     * tolerance; the result is scaled by 1000. With 3, 120 and 2, 250 seconds gives 247, which is
     * 2 intervals with remainder 7, so 3000. 244 seconds gives 2000. Anything up to 122 seconds,
     * or 0, gives 0.
     */
    public int getDelayMillis(int seconds) {
        int millis = 0;
        if (this.waitConfig == null) {
            ErrorLogger.log("Chưa khởi tạo công thưc giờ chờ hoặc chưa có thời gian chờ");
        } else if (seconds != 0) {
            int billSeconds = (seconds - this.waitConfig.minValue);
            if (billSeconds >= this.waitConfig.interval) {
                int intervalDiff = billSeconds / this.waitConfig.interval;
                // Phần dư vượt quá dung sai được tính thêm 1 bước
                millis = ((billSeconds % this.waitConfig.interval) > this.waitConfig.tolerance ? intervalDiff + 1 : intervalDiff) * SCALE_FACTOR;
            }
        }
        return millis;
    }

    /**
     * Needs load to have run, since both the step table and the rounding step come from it.
     */
    public synchronized int calculatePrice(float distance) {
        return roundToStep(calculateStepPrice(distance));
    }

    /**
     * Distances up to the opening step's end cost only its fixed price. Beyond that, each later
     * step adds its full span until the step containing the distance, which adds only the part
     * reached. For example, with opening 0..1000 at 10000 and Level1 1000..### at 12000, 2500
     * gives 10000 + 1.5 × 12000 = 28000.
     */
    public synchronized int calculateStepPrice(float distance) {
        int totalPrice = 0;
        if (distance <= currentStep.to) {
            totalPrice = currentStep.price;
        } else {
            totalPrice = 0 + currentStep.price;
            for (FareStep step : this.steps) {
                if (distance <= step.to) {
                    // The distance is cast to int here, so any fraction of a unit is dropped
                    // before pricing.
                    totalPrice += stepPrice(((int) distance) - step.from, step);
                    return totalPrice;
                }
                totalPrice += stepPrice(step.to - step.from, step);
            }
        }
        return totalPrice;
    }

    /**
     * The step price is per 1000 distance units, and the float result is truncated to int. For
     * example, a span of 1500 at 12000 gives 18000.
     */
    private int stepPrice(int diff, FareStep currentStep) {
        // Đơn giá của bước tính trên mỗi 1000 đơn vị
        int result = (int) (((1.0f * diff) / 1000.0f) * currentStep.price);
        return result;
    }

    /**
     * Zero or negative totals return 0. Other totals round up to the next multiple of roundStep,
     * so with roundStep 1000, 28500 becomes 29000 and 28000 stays 28000.
     */
    public int roundToStep(int price) {
        int result = 0;
        if (price <= 0) {
            return 0;
        }
        int check = price % startConfig.roundStep;
        result = check == 0 ? price : price - check + startConfig.roundStep;
        // Nếu bằng 0 thì chia hết cho roundStep, giữ nguyên
        // Nếu khác 0: => Làm tròn lên
        return result;
    }

    /**
     * A level with no stored price counts as 0.
     */
    private int getLevelValue(FareStep step) {
        Integer price = this.levelPrices.get(step.level);
        return price == null ? 0 : price;
    }

    /**
     * The long is narrowed to int before the integer division, which truncates; 90500 gives 90.
     */
    public static int millisToSeconds(long value) {
        return (int) value / 1000;
    }

}
