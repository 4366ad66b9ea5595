/*
 * An abstract BSON Codec whose subclasses must also supply their ClassModel.
 */
package unnamed;

import org.bson.codecs.Codec;
import org.bson.codecs.pojo.ClassModel;

public abstract class ClassModelCodecBase implements Codec {
    public abstract ClassModel getClassModel();
}
