/*
 * Request body class with no properties, so it goes out empty.
 */
package com.sytalix.axd.common.model

class BodyCard
