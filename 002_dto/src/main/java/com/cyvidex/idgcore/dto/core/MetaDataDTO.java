package com.cyvidex.idgcore.dto.core;

import java.io.Serializable;

/**
 * <h2>MetaDataDTO</h2> An entry of the request's meta data dictionary.
 */
public class MetaDataDTO implements Serializable {

}
