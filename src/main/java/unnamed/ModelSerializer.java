/*
 * Reads a list through the parent ListSerializer and wraps it in an ArrayListStream; writing is
 * inherited unchanged.
 */
package unnamed;

import com.peltafen.android.serializer.model.ArrayListStream;
import com.peltafen.android.serializer.model.ByteStream;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * {@link ListSerializer} that reads into an {@link ArrayListStream}.
 */
public class ModelSerializer extends ListSerializer
{
    @Override
    public Object read(Class<?> cls, ByteStream stream, Annotation... annotations)
    {
        // The cast requires the parent read to return a List.
        return new ArrayListStream<>((List<?>) super.read(cls, stream, annotations));
    }
}
