<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="/order">
    <purchaseOrder number="{@id}">
      <xsl:for-each select="item">
        <line product="{@sku}" quantity="{@qty}"/>
      </xsl:for-each>
    </purchaseOrder>
  </xsl:template>
</xsl:stylesheet>
