/*
 * Builds two static values once, when the class is initialised. Six constants are converted with
 * yd1XBNNFZKeV2cD into a LinkedHashSet, which keeps their listed order and drops duplicate
 * results. rootName is converted from one further constant in the same way.
 */
package app.types;


import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.load.java.zWPOLcgh8qteNuv;
import kotlin.reflect.jvm.internal.impl.name.FY77DjfpqUBr7omKlLEswVukf8;
import kotlin.reflect.jvm.internal.impl.name.JvFO55aq2bBJHxpt;

/**
 * Auxiliary object to hold Java type names.
 */
public abstract class JavaTypeNames {

	public static final LinkedHashSet<JvFO55aq2bBJHxpt> javaTypeNames;

	public static final JvFO55aq2bBJHxpt rootName;

	static {
		// The raw Iterable cast means each element is cast back to FY77DjfpqUBr7omKlLEswVukf8
		// inside the loop.
		Iterable iterable = (Iterable) java.util.Arrays.asList(new FY77DjfpqUBr7omKlLEswVukf8[]{zWPOLcgh8qteNuv.da21XNSEkg5c, zWPOLcgh8qteNuv.AiTGpmitlWl, zWPOLcgh8qteNuv.juSPd21mRdo, zWPOLcgh8qteNuv.gcPRtjOM9FZa, zWPOLcgh8qteNuv.CfDJVBV23S39f53OPjuNZrddRr, zWPOLcgh8qteNuv.CeVDNTMRLbEqI4RQn});
		LinkedHashSet linkedHashSet = new LinkedHashSet();
		Iterator iterator = iterable.iterator();
		while(iterator.hasNext()){
			linkedHashSet.add(JvFO55aq2bBJHxpt.yd1XBNNFZKeV2cD((FY77DjfpqUBr7omKlLEswVukf8) iterator.next()));
		}
		// The field is published only after the set is fully filled.
		javaTypeNames = linkedHashSet;
		rootName = JvFO55aq2bBJHxpt.yd1XBNNFZKeV2cD(zWPOLcgh8qteNuv.wDzsdcnucK);
	}
}
