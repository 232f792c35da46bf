-- Stand-in data for this machine's MariaDB (see README): the tables the API stand-in and the old
-- JDBC screens query, in the company's database and in the vendor's registry database.
CREATE DATABASE IF NOT EXISTS entregas_redecentral;
CREATE DATABASE IF NOT EXISTS entregas_registro;

CREATE USER IF NOT EXISTS 'entregas'@'localhost' IDENTIFIED BY 'entregas';
CREATE USER IF NOT EXISTS 'entregas'@'127.0.0.1' IDENTIFIED BY 'entregas';
GRANT ALL ON entregas_redecentral.* TO 'entregas'@'localhost', 'entregas'@'127.0.0.1';
GRANT ALL ON entregas_registro.* TO 'entregas'@'localhost', 'entregas'@'127.0.0.1';

USE entregas_registro;
CREATE TABLE IF NOT EXISTS tb_registro (
    cnpj_cpf VARCHAR(20) PRIMARY KEY,
    senha VARCHAR(50) NOT NULL,
    nome_banco VARCHAR(50) NOT NULL
);
-- the app's logs, sent by every company's devices
CREATE TABLE IF NOT EXISTS tb_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    id_entregador INT,
    mensagem VARCHAR(255) NOT NULL,
    data DATETIME NOT NULL
);

USE entregas_redecentral;
CREATE TABLE IF NOT EXISTS tb_entregadores (
    id_entregador INT AUTO_INCREMENT PRIMARY KEY,
    nome_entregador VARCHAR(100) NOT NULL,
    endereco_entregador VARCHAR(100),
    numero_entregador VARCHAR(10),
    bairro_entregador VARCHAR(50),
    cidade_entregador VARCHAR(50),
    celular_entregador VARCHAR(20),
    e_manual VARCHAR(1) DEFAULT 'N',
    latitude DOUBLE DEFAULT 0,
    longitude DOUBLE DEFAULT 0,
    data_localizacao DATETIME,
    id_rota INT
);
CREATE TABLE IF NOT EXISTS tb_usuarios (
    id INT AUTO_INCREMENT PRIMARY KEY,
    usuario VARCHAR(50) NOT NULL UNIQUE,
    senha VARCHAR(50) NOT NULL,
    nome_usuario VARCHAR(100) NOT NULL,
    permissao VARCHAR(1) NOT NULL,
    ativo VARCHAR(1) NOT NULL,
    unique_id VARCHAR(100),
    ultimo_login DATETIME,
    id_entregador INT
);
CREATE TABLE IF NOT EXISTS tb_clientes (
    cod_cliente INT PRIMARY KEY,
    nome_cliente VARCHAR(100) NOT NULL,
    endereco VARCHAR(100),
    numero VARCHAR(10),
    bairro VARCHAR(50),
    cidade VARCHAR(50),
    complemento VARCHAR(100),
    latitude DOUBLE,
    longitude DOUBLE
);
CREATE TABLE IF NOT EXISTS tb_filiais (
    id_filial INT PRIMARY KEY,
    cod_filial INT NOT NULL,
    razao_social VARCHAR(100) NOT NULL,
    apelido VARCHAR(50),
    cor VARCHAR(10),
    endereco VARCHAR(100),
    numero VARCHAR(10),
    bairro VARCHAR(50),
    cidade VARCHAR(50),
    complemento VARCHAR(100),
    latitude DOUBLE,
    longitude DOUBLE
);
CREATE TABLE IF NOT EXISTS tb_vendas (
    id_venda INT PRIMARY KEY,
    cod_cliente INT NOT NULL,
    cod_filial INT NOT NULL
);
CREATE TABLE IF NOT EXISTS tb_rotas (
    id_rota INT AUTO_INCREMENT PRIMARY KEY,
    id_entregador INT NOT NULL,
    nome_usuario VARCHAR(100),
    data_lancamento DATETIME NOT NULL,
    data_inicio DATETIME,
    data_fechamento DATETIME,
    data_alteracao DATETIME NOT NULL
);
-- each stop of a route, in ordem: a sale (id_venda) or a branch (id_filial)
CREATE TABLE IF NOT EXISTS tb_rotas_pos (
    id_rota_pos INT AUTO_INCREMENT PRIMARY KEY,
    id_rota INT NOT NULL,
    ordem INT NOT NULL,
    id_venda INT,
    id_filial INT
);
CREATE TABLE IF NOT EXISTS tb_entregas (
    id_entrega INT AUTO_INCREMENT PRIMARY KEY,
    id_rota_pos INT NOT NULL,
    id_venda INT,
    status VARCHAR(20) NOT NULL,
    status_msg VARCHAR(255) DEFAULT '',
    data_entrega DATETIME
);
CREATE TABLE IF NOT EXISTS tb_rotas_detalhes (
    id INT AUTO_INCREMENT PRIMARY KEY,
    latitude DOUBLE NOT NULL,
    longitude DOUBLE NOT NULL,
    id_rota INT,
    id_entregador INT NOT NULL,
    data DATETIME NOT NULL
);
