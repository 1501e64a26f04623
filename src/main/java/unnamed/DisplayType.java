package unnamed;

import android.renderscript.Element;

@EnumStorage(type = Element.DataType.SIGNED_8)
public enum DisplayType {

    ADDRESS,

    DISTANCE,

}
