/*
 * Round-trips a SceneCameraImgObj through Java serialization with non-empty lists, then checks
 * that list sizes, element type and total survive. It passes only if the object and both element
 * classes are Serializable.
 */
package com.solrifen.cslgdx.app.scene.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SceneCameraImgObjTest {

    @Test
    public void objWithFilledListsSerializesAndBack() throws Exception {
        SceneCameraImgObj obj = new SceneCameraImgObj();
        obj.setCategory(new ArrayList<>(Arrays.asList(new categoryEntity(), new categoryEntity())));
        obj.setSchoolAreaList(new ArrayList<>(Arrays.asList(new categoryEntity())));
        obj.setImgList(new ArrayList<>(Arrays.asList(new SceneCameraImgEntity())));
        obj.setTotal(3);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffered bytes before toByteArray reads them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        }
        SceneCameraImgObj back = (SceneCameraImgObj) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(2, back.getCategory().size());
        assertEquals(1, back.getSchoolAreaList().size());
        // The entity classes have no fields to compare, so the check is on the type of the
        // deserialized element.
        assertTrue(back.getImgList().get(0) instanceof SceneCameraImgEntity);
        assertEquals(3, back.getTotal());
    }
}
